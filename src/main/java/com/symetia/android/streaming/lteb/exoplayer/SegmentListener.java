package com.symetia.android.streaming.lteb.exoplayer;

/**
 * Hears about each media segment that finished loading, and whether it came over broadcast or unicast.
 */
public interface SegmentListener {

    /**
     * @param isBroadcast true when the segment came from the broadcast (local middleware) server
     * @param broadcast   segments loaded over broadcast so far
     * @param unicast     segments loaded over unicast so far
     */
    void onSegmentLoaded(boolean isBroadcast, long broadcast, long unicast);
}
