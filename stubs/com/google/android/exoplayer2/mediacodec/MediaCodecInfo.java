// Stand-in for ExoPlayer 2 com.google.android.exoplayer2.mediacodec.MediaCodecInfo (ExoPlayer 2 is not served by any registry).
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;

public final class MediaCodecInfo {
    public final String name;
    public final String mimeType;
    public final boolean secure;
    private final CodecCapabilities capabilities;

    MediaCodecInfo(String name, String mimeType, CodecCapabilities capabilities, boolean secure) {
        this.name = name;
        this.mimeType = mimeType;
        this.capabilities = capabilities;
        this.secure = secure;
    }

    public CodecProfileLevel[] getProfileLevels() {
        return capabilities == null || capabilities.profileLevels == null ? new CodecProfileLevel[0] : capabilities.profileLevels;
    }
}
