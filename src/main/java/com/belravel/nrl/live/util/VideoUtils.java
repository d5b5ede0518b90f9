/*
 * Decides whether the device has a decoder for HEVC Main profile at level 3 or higher and caches
 * the answer in static flags. checkHEVC runs the codec scan on an IO thread and stores the result
 * on the main thread. isHevcSupported only reads the cache, so it returns false, with an error
 * logged, until that scan has finished.
 */
package com.belravel.nrl.live.util;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoUtils
{
    private static final String TAG = "VideoUtils";

    private static final boolean HEVC_FORCE_DISABLE = false;

    /**
     * Set only when a scan result is delivered, so calling checkHEVC again before then starts
     * another scan.
     */
    private static boolean hevcCheckComplete = false;
    private static boolean hevcSupported = false;

    public static boolean isHevcSupported() {
        if(!hevcCheckComplete){
            Log.e(TAG, "HEVC not checked/still in progress during initialization!");
        }
        return hevcSupported;
    }

    public static void checkHEVC(){
        if(!hevcCheckComplete){
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return hasHevcMainProfileLevel3();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                                   @Override
                                   public void call(Boolean hevcAvailable) {
                                       Log.v(TAG, "HEVC support(hardware): " + hevcAvailable);
                                       hevcCheckComplete = true;
                                       // Written together on the main thread; a scan that finds no
                                       // decoder still marks the check complete, with false.
                                       hevcSupported = hevcAvailable;
                                   }
                    });
        }
    }

    private static boolean hasHevcMainProfileLevel3(){
        boolean result = false;

        // Detect HEVC minimum support
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // Main profile, level 3
            MediaCodecInfo codecInfo = selectCodec(MediaFormat.MIMETYPE_VIDEO_HEVC, MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel3);
            if(codecInfo != null) {
                // HEVC Main profile, level 3 is available
                result = true;
            }
        }

        android.util.Log.w("VideoUtils", "device support for hevc:" + result);
        return result;
    }

    /** Returns the first decoder for the mime type supporting at least the given level, or null */
    private static MediaCodecInfo selectCodec(String mimeType, int level)
    {
        // Get a list of available codecs
        int numCodecs = MediaCodecList.getCodecCount();
        // List order decides which decoder is returned when several qualify.
        for (int i = 0; i < numCodecs; i++)
        {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            // Ignore codec if it is not a decoder
            if (codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++)
            {
                // The mime type matches without regard to case, but the capabilities are then
                // fetched with the caller's spelling.
                if (types[j].equalsIgnoreCase(mimeType))
                {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = codecInfo.getCapabilitiesForType(mimeType);
                    MediaCodecInfo.CodecProfileLevel[] list = codecCapabilities.profileLevels;

                    // HEVC level constants in MediaCodecInfo rise with level, so the >= test also
                    // accepts higher levels, while Main 10 and other profiles never match.
                    for(int k=0; k < list.length; k++)
                    {
                        // Only a Main profile entry whose level value is at or above the
                        // requested one qualifies.
                        if(list[k].profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain
                                && list[k].level >= level)
                        {
                            // found a required profile level this codec suppports
                            return codecInfo;
                        }
                    }
                }
            }
        }

        return null;
    }
}
