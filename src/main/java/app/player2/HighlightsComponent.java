package app.player2;

/** Marker of the fragment component that injects the Highlights fragment (its base class casts to it). */
public interface HighlightsComponent {
}
