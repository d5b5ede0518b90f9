/*
 * Pairs a ScheduledAdItem with the wall-clock time, in milliseconds, at which the wrapper was
 * created; neither value changes after construction.
 */
package com.bitmovin.player.core.ima;

import com.bitmovin.player.core.advertising.ScheduledAdItem;

class TimestampedHolder {
    private long timestamp;
    private ScheduledAdItem holder;

    public TimestampedHolder(ScheduledAdItem holder) {
        this.holder = holder;
        this.timestamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ScheduledAdItem getHolder() {
        return holder;
    }
}
