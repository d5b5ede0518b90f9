// Stand-in for ExoPlayer 2 com.google.android.exoplayer2.mediacodec.MediaCodecUtil (ExoPlayer 2 is not served by any registry): looks
// decoders up in the platform's MediaCodecList.
package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodecList;
import android.media.MediaCodecInfo.CodecCapabilities;

public final class MediaCodecUtil {
    public static class DecoderQueryException extends Exception {
        DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    private MediaCodecUtil() {
    }

    /** The first decoder for the MIME type (a secure one when asked), or null when there is none. */
    public static MediaCodecInfo getDecoderInfo(String mimeType, boolean secure) throws DecoderQueryException {
        try {
            MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
            for (android.media.MediaCodecInfo info : list.getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mimeType)) {
                        continue;
                    }
                    CodecCapabilities capabilities = info.getCapabilitiesForType(type);
                    boolean isSecure = capabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback);
                    if (!secure || isSecure) {
                        return new MediaCodecInfo(info.getName(), type, capabilities, isSecure);
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw new DecoderQueryException(e);
        }
    }
}
