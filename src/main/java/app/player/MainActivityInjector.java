package app.player;

/** Marker of the activity component that injects MainActivity (InjectableActivity casts to it). */
public interface MainActivityInjector {
}
