/*
 * Tracking event whose shared LOGIN_EVENT instance carries the event name login_event. Any two
 * instances are equal, whatever their fields.
 */
package app.analytics.events;

public final class GameDayLoggedIn extends TrackingEvent {
    /**
     * Mask 6 is 2+4, so label and details become null and only eventName is kept.
     */
    public static final GameDayLoggedIn LOGIN_EVENT = new GameDayLoggedIn("login_event", null, null, 6);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof GameDayLoggedIn;
    }

    @Override
    public int hashCode() {
        return -1103940822;
    }

    @Override
    public String toString() {
        return "GameDayLoggedIn";
    }

    public GameDayLoggedIn(String eventName, String label, String details, int mask) {
        super(eventName, label, details, mask);
    }
}
