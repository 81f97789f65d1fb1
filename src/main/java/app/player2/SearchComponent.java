package app.player2;

/** Marker of the fragment component that injects the Search fragment (its base class casts to it). */
public interface SearchComponent {
}
