/*
 * Tracking event whose shared LOG_IN_SUCCESS instance carries the event name login_event.
 */
package app.analytics.events;

public final class LogInSuccess extends TrackingEvent {
    /**
     * Mask 6 is 2+4, so label and details become null and only eventName is kept.
     */
    public static final LogInSuccess LOG_IN_SUCCESS = new LogInSuccess("login_event", null, null, 6);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof LogInSuccess;
    }

    @Override
    public int hashCode() {
        return -1048257951;
    }

    @Override
    public String toString() {
        return "LogInSuccess";
    }

    public LogInSuccess(String eventName, String label, String details, int mask) {
        super(eventName, label, details, mask);
    }
}
