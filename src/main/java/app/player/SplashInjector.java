package app.player;

/** Marker of the activity component that injects Splash (InjectableActivity casts to it). */
public interface SplashInjector {
}
