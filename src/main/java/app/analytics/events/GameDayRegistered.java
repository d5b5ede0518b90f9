/*
 * Tracking event whose shared ID_SIGNUP instance carries the event name acme_id_signup. Any two
 * instances are equal.
 */
package app.analytics.events;

public final class GameDayRegistered extends TrackingEvent {
    /**
     * Mask 6 is 2+4, so label and details become null and only eventName is kept.
     */
    public static final GameDayRegistered ID_SIGNUP = new GameDayRegistered("acme_id_signup", null, null, 6);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof GameDayRegistered;
    }

    @Override
    public int hashCode() {
        return 1876819621;
    }

    @Override
    public String toString() {
        return "GameDayRegistered";
    }

    public GameDayRegistered(String eventName, String label, String details, int mask) {
        super(eventName, label, details, mask);
    }
}
