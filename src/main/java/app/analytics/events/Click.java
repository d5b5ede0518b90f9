/*
 * Tracking event whose shared CLICK instance carries the event name click.
 */
package app.analytics.events;

public final class Click extends TrackingEvent {
    /**
     * Mask 6 is 2+4, so label and details become null and only eventName is kept.
     */
    public static final Click CLICK = new Click("click", null, null, 6);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof Click;
    }

    @Override
    public int hashCode() {
        return 1447266625;
    }

    @Override
    public String toString() {
        return "Click";
    }

    public Click(String eventName, String label, String details, int mask) {
        super(eventName, label, details, mask);
    }
}
