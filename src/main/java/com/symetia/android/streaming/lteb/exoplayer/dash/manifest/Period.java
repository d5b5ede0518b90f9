package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import java.util.Collections;
import java.util.List;

/**
 * A period of a DASH presentation, starting startMs after the presentation start.
 */
public class Period {

    public final String id;
    public final long startMs;
    public final List<AdaptationSet> adaptationSets;

    public Period(String id, long startMs, List<AdaptationSet> adaptationSets) {
        this.id = id;
        this.startMs = startMs;
        this.adaptationSets = Collections.unmodifiableList(adaptationSets);
    }

    /** The index of the first adaptation set of the given track type, or -1. */
    public int getAdaptationSetIndex(int type) {
        for (int i = 0; i < adaptationSets.size(); i++) {
            if (adaptationSets.get(i).type == type) {
                return i;
            }
        }
        return -1;
    }
}
