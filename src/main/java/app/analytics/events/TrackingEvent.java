/*
 * Base for tracking events holding eventName, label and details, where mask bits 1, 2 and 4
 * replace the matching argument with null.
 */
package app.analytics.events;

public abstract class TrackingEvent {
    public final String eventName;
    public final String label;
    public final String details;

    public TrackingEvent(String eventName, String label) {
        // Mask 4 always makes details null, so this form keeps only eventName and label.
        this(eventName, label, null, 4);
    }

    public TrackingEvent(String eventName, String label, String details) {
        // Mask 0 keeps all three arguments as given.
        this(eventName, label, details, 0);
    }

    // Bits set in mask mark arguments that fall back to null.
    public TrackingEvent(String eventName, String label, String details, int mask) {
        eventName = (mask & 1) != 0 ? null : eventName;
        label = (mask & 2) != 0 ? null : label;
        details = (mask & 4) != 0 ? null : details;
        this.eventName = eventName;
        this.label = label;
        this.details = details;
    }
}
