package app.ads;

/** Marker of the service component that injects PushService (BasePushService casts to it). */
public interface PushServiceEntryPoint {
}
