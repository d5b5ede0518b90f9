// Stand-in for ExoPlayer 2's com.google.android.exoplayer2.Format (ExoPlayer 2 is not served by any registry): the
// identity, language and bit rate of one track.
package com.google.android.exoplayer2;

public final class Format {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String language;
    public final int bitrate;

    public Format(String id, String sampleMimeType, String language, int bitrate) {
        this.id = id;
        this.sampleMimeType = sampleMimeType;
        this.language = language;
        this.bitrate = bitrate;
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ", " + language + ", " + bitrate + ")";
    }
}
