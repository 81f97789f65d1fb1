package app.player;

/** Marker of the activity component that injects PlayerActivity (InjectableActivity casts to it). */
public interface PlayerActivityInjector {
}
