package app.ads;

/**
 * Three states an event can be in: live, upcoming or recent.
 */
public enum EventStatus {
    LIVE,
    UPCOMING,
    RECENT
}
