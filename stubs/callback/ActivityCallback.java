// Stand-in for the library interface callback.ActivityCallback, which app/player/MainActivityRef
// implements: its library is unknown and not served, and no member of it is called anywhere, so it
// has none.
package callback;

public interface ActivityCallback {
}
