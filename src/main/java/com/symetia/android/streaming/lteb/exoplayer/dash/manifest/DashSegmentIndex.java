package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

/**
 * The segments of one representation: which one holds a given time.
 */
public interface DashSegmentIndex {

    int INDEX_UNBOUNDED = -1;

    /** The number of the segment that holds the given time (microseconds from the period start). */
    long getSegmentNum(long timeUs, long periodDurationUs);
}
