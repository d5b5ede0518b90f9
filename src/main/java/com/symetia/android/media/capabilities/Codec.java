/*
 * Describes the decoder found for one video MIME type: whether it is secure, plus a readable
 * profile and level name. The constructor asks ExoPlayer's MediaCodecUtil for a decoder and drops
 * certain software decoders. It then picks one profile-level pair from the decoder's list and
 * turns its raw platform constants into names through the static maps. Any field it cannot fill
 * stays null, and CapabilityUtils relies on a null mimeType to leave the codec out of its report.
 * The maps are filled once in the static initializer and only read afterwards.
 */
package com.symetia.android.media.capabilities;

import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.util.Log;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.HashMap;

public class Codec {

    private final transient String TAG = this.getClass().getSimpleName();

    /**
     * Keys are platform CodecProfileLevel constants and values are the strings written to the
     * report; a constant missing from a map leaves the matching field null.
     */
    private static final HashMap<Integer, String> HEVC_PROFILE_TO_NAME = new HashMap<>(4);
    private static final HashMap<Integer, String> HEVC_LEVEL_TO_NAME;
    private static final HashMap<Integer, String> AVC_PROFILE_TO_NAME;
    private static final HashMap<Integer, String> AVC_LEVEL_TO_NAME;

    static {
        HEVC_PROFILE_TO_NAME.put(CodecProfileLevel.HEVCProfileMain, "Main");
        HEVC_PROFILE_TO_NAME.put(CodecProfileLevel.HEVCProfileMain10, "Main 10");
        HEVC_PROFILE_TO_NAME.put(CodecProfileLevel.HEVCProfileMain10HDR10, "Main 10 HDR10");

        HEVC_LEVEL_TO_NAME = new HashMap<>(30);
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel1, "H30");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel2, "H60");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel21, "H63");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel3, "H90");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel31, "H93");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel4, "H120");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel41, "H123");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel5, "H150");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel51, "H153");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel52, "H156");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel6, "H180");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel61, "H183");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCHighTierLevel62, "H186");

        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel1, "L30");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel2, "L60");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel21, "L63");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel3, "L90");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel31, "L93");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel4, "L120");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel41, "L123");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel5, "L150");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel51, "L153");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel52, "L156");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel6, "L180");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel61, "L183");
        HEVC_LEVEL_TO_NAME.put(CodecProfileLevel.HEVCMainTierLevel62, "L186");

        AVC_PROFILE_TO_NAME = new HashMap<>(8);
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileBaseline, "Baseline");
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileMain, "Main");
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileExtended, "Extended");
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileHigh, "High");
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileHigh10, "High 10");
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileHigh422, "High 422");
        AVC_PROFILE_TO_NAME.put(CodecProfileLevel.AVCProfileHigh444, "High 444");

        AVC_LEVEL_TO_NAME = new HashMap<>(20);
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel1, "L1");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel1b, "L1b");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel12, "L12");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel13, "L13");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel2, "L2");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel21, "L21");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel22, "L22");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel3, "L3");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel31, "L31");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel32, "L32");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel4, "L4");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel41, "L41");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel42, "L42");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel5, "L5");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel51, "L51");
        AVC_LEVEL_TO_NAME.put(CodecProfileLevel.AVCLevel52, "L52");
    }

    /**
     * Set only when a usable decoder is found; null marks the codec as unavailable.
     */
    public String mimeType;
    public String profile;
    public String level;
    public boolean secure;

    public Codec(String mimeType) {

        try {
            MediaCodecInfo decoderInfo = MediaCodecUtil.getDecoderInfo(mimeType, true);
            // A decoder whose name contains sw.dec or the listed HEVC decoder name is treated as
            // absent, so the object keeps null fields and false secure.
            if (decoderInfo != null && (decoderInfo.name.contains("sw.dec") || decoderInfo.name.contains("OMX.google.hevc.decoder"))) {
                decoderInfo = null;
            }

            if (decoderInfo != null) {
                this.secure = decoderInfo.secure;
                this.mimeType = mimeType;

                // keep the last profile-level within the known bounds
                CodecProfileLevel maxProfileLevel = decoderInfo.getProfileLevels().length > 0
                        ? decoderInfo.getProfileLevels()[0] : new CodecProfileLevel();
                // With an empty profile-level list, the fallback has profile and level 0, which
                // match no map key, so profile and level stay null.
                if (MediaFormat.MIMETYPE_VIDEO_HEVC.equals(mimeType)) {

                    for(CodecProfileLevel pl : decoderInfo.getProfileLevels()) {
                        // Bounds compare raw constant values. Example: entries (Main,
                        // MainTierLevel41), (Main10, MainTierLevel51) and then one whose profile
                        // is above Main10HDR10 select the second entry, giving profile "Main 10"
                        // and level "L153".
                        if (pl.profile <= CodecProfileLevel.HEVCProfileMain10HDR10
                                && pl.level <= CodecProfileLevel.HEVCMainTierLevel62) {
                            maxProfileLevel = pl;
                        }
                    }

                    if (HEVC_PROFILE_TO_NAME.containsKey(maxProfileLevel.profile))
                        profile = HEVC_PROFILE_TO_NAME.get(maxProfileLevel.profile);

                    if (HEVC_LEVEL_TO_NAME.containsKey(maxProfileLevel.level))
                        level = HEVC_LEVEL_TO_NAME.get(maxProfileLevel.level);

                } else if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {

                    for(CodecProfileLevel pl : decoderInfo.getProfileLevels()) {
                        // The same selection applies for AVC, bounded by AVCProfileHigh444 and
                        // AVCLevel52; an entry past either bound is skipped, not clamped.
                        if (pl.profile <= CodecProfileLevel.AVCProfileHigh444
                                && pl.level <= CodecProfileLevel.AVCLevel52) {
                            maxProfileLevel = pl;
                        }
                    }

                    // A selected value with no map entry leaves this field null while mimeType and
                    // secure stay set, so the codec is still reported.
                    if (AVC_PROFILE_TO_NAME.containsKey(maxProfileLevel.profile))
                        profile = AVC_PROFILE_TO_NAME.get(maxProfileLevel.profile);

                    if (AVC_LEVEL_TO_NAME.containsKey(maxProfileLevel.level))
                        level = AVC_LEVEL_TO_NAME.get(maxProfileLevel.level);
                }
            }
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // On a failed query the fields keep their defaults, so getCapabilities drops this
            // codec.
            Log.e(TAG, "Error Querying Decoder", e);
        }
    }

}
