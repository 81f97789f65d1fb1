package app.player2;

/** Marker of the fragment component that injects AdFragment (its base class casts to it). */
public interface AdComponent {
}
