package com.symetia.android.streaming.lteb.exoplayer.dash.manifest;

import java.util.Collections;
import java.util.List;

/**
 * The interchangeable encodings of one track; type is a C.TRACK_TYPE_* value.
 */
public class AdaptationSet {

    public final int id;
    public final int type;
    public final List<Representation> representations;

    public AdaptationSet(int id, int type, List<Representation> representations) {
        this.id = id;
        this.type = type;
        this.representations = Collections.unmodifiableList(representations);
    }
}
