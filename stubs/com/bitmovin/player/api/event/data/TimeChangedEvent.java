// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.data.TimeChangedEvent (SDK not served by any registry).
package com.bitmovin.player.api.event.data;

public class TimeChangedEvent extends BitmovinPlayerEvent {
    private final double time;

    public TimeChangedEvent(double time) {
        this.time = time;
    }

    /** Playback position in seconds. */
    public double getTime() {
        return time;
    }
}
