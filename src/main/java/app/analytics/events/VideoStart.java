/*
 * Tracking event whose shared VIDEO_START instance carries the event name video_start.
 */
package app.analytics.events;

public final class VideoStart extends TrackingEvent {
    /**
     * Mask 6 is 2+4, so label and details become null and only eventName is kept.
     */
    public static final VideoStart VIDEO_START = new VideoStart("video_start", null, null, 6);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof VideoStart;
    }

    @Override
    public int hashCode() {
        return 622656654;
    }

    @Override
    public String toString() {
        return "VideoStart";
    }

    public VideoStart(String eventName, String label, String details, int mask) {
        super(eventName, label, details, mask);
    }
}
