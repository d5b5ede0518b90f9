package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

/**
 * The segments of one representation: their numbers, times and URLs.
 */
public interface DashSegmentIndex {

    int INDEX_UNBOUNDED = -1;

    long getFirstSegmentNum();

    /** The number of the segment that holds the given time (microseconds from the period start). */
    long getSegmentNum(long timeUs, long periodDurationUs);

    long getTimeUs(long segmentNum);

    long getDurationUs(long segmentNum, long periodDurationUs);

    RangedUri getSegmentUrl(long segmentNum);

    /** The number of segments, or INDEX_UNBOUNDED for a live stream without an end. */
    int getSegmentCount(long periodDurationUs);
}
