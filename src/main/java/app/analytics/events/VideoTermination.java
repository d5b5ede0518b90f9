/*
 * Tracking event whose shared VIDEO_TERMINATION instance carries the event name video_termination.
 * Any two instances are equal.
 */
package app.analytics.events;

public final class VideoTermination extends TrackingEvent {
    /**
     * Mask 6 is 2+4, so label and details become null and only eventName is kept.
     */
    public static final VideoTermination VIDEO_TERMINATION = new VideoTermination("video_termination", null, null, 6);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof VideoTermination;
    }

    @Override
    public int hashCode() {
        return 1799302704;
    }

    @Override
    public String toString() {
        return "VideoTermination";
    }

    public VideoTermination(String eventName, String label, String details, int mask) {
        super(eventName, label, details, mask);
    }
}
