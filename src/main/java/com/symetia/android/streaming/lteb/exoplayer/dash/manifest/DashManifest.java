package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

/**
 * A parsed DASH media presentation description. Times are in milliseconds; -1 means not given.
 */
public class DashManifest {

    public final long availabilityStartTimeMs;
    public final long durationMs;
    public final long minBufferTimeMs;
    public final boolean dynamic;
    public final long minUpdatePeriodMs;
    public final long timeShiftBufferDepthMs;
    public final long suggestedPresentationDelayMs;
    public final Uri location;
    private final List<Period> periods;

    public DashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs, boolean dynamic,
                        long minUpdatePeriodMs, long timeShiftBufferDepthMs, long suggestedPresentationDelayMs,
                        Uri location, List<Period> periods) {
        this.availabilityStartTimeMs = availabilityStartTimeMs;
        this.durationMs = durationMs;
        this.minBufferTimeMs = minBufferTimeMs;
        this.dynamic = dynamic;
        this.minUpdatePeriodMs = minUpdatePeriodMs;
        this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
        this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
        this.location = location;
        this.periods = Collections.unmodifiableList(periods);
    }

    public Period getPeriod(int index) {
        return periods.get(index);
    }

    /** The duration of the period in milliseconds, or -1 when it is open-ended. */
    public long getPeriodDurationMs(int index) {
        if (index == periods.size() - 1) {
            return durationMs == -1 ? -1 : durationMs - periods.get(index).startMs;
        }
        return periods.get(index + 1).startMs - periods.get(index).startMs;
    }

    /** The duration of the period in microseconds, or -1 when it is open-ended. */
    public long getPeriodDurationUs(int index) {
        long durationMs = getPeriodDurationMs(index);
        return durationMs == -1 ? -1 : durationMs * 1000;
    }
}
