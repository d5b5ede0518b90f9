package com.symetia.android.streaming.lteb.exoplayer;

/**
 * The format of one representation of a DASH stream, as the manifest states it.
 */
public class Format {

    public static final int NO_VALUE = -1;

    public final String id;
    public final String mimeType;
    public final String codecs;
    public final int bitrate;
    public final int width;
    public final int height;

    public Format(String id, String mimeType, String codecs, int bitrate, int width, int height) {
        this.id = id;
        this.mimeType = mimeType;
        this.codecs = codecs;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + mimeType + ", " + codecs + ", " + bitrate + ")";
    }
}
