/*
 * Collects codec, network and device facts into a Capabilities object and turns it into
 * pretty-printed JSON. getCapabilities is the entry point. It builds one Codec per video MIME type
 * and keeps those whose mimeType was set. It then fills a Network from the connectivity and
 * telephony services plus hasBroadcastCapability, which chains a fingerprint check, the
 * operator-name check of hasSymetiaSIM and an installed-package scan. A Device is built last.
 * selectCodec and isSecure read the platform codec list directly and do not use the Codec class.
 */
package com.symetia.android.media.capabilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class CapabilityUtils {

    final String TAG = this.getClass().getSimpleName();

    // BROADCAST CAPABILITY
    // - only on Symetia network
    // - Galtenex media server installed

    @Deprecated
    public static boolean hasBroadcastCapability(Context context) {

        // Devices whose build fingerprint contains either listed string are reported as lacking
        // broadcast before any other check runs.
        final String[] list = { "XXU1CRC7", "XXU1CRD7" };
        for (String f : list) {
            if (Build.FINGERPRINT.contains(f)) return false;
        }

        // Check installation of Galtenex Media Server
        if (hasSymetiaSIM(context)) {

            // Scans every installed package for the one fixed package name; the scan runs only
            // when the operator check passes.
            for (ApplicationInfo ai : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
                if ("com.galtenex.embmsserver".equals(ai.packageName)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Deprecated
    public static boolean hasSymetiaSIM(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String nName = tm.getNetworkOperatorName();
        // True only when the operator name is non-null and its lower-cased form contains the fixed
        // substring; unlike getCapabilities, this does not check the TelephonyManager for null.
        return !((nName == null) || !nName.toLowerCase().contains("symetia"));
    }

    @Deprecated
    public static boolean hasHevcMainProfileLevel31() {

         return selectCodec(MediaFormat.MIMETYPE_VIDEO_HEVC, MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel31) != null;
    }

    /**
     * Returns the last decoder in MediaCodecList order that supports the MIME type
     * (case-insensitive) with at least one profile-level whose raw level value is at or above
     * minLevel. Returns null when no decoder qualifies; encoders are skipped.
     */
    protected static MediaCodecInfo selectCodec(String mimeType, int minLevel) {
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (info.isEncoder()) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(mimeType)) {
                    MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mimeType);
                    MediaCodecInfo.CodecProfileLevel[] profs = caps.profileLevels;
                    for (int k = 0; k < profs.length; k++) {
                        if (profs[k].level >= minLevel) {
                            // There is no break, so later matches overwrite earlier ones and the
                            // last qualifying codec wins.
                            codecInfo = info;
                        }
                    }

                }
            }
        }

        return codecInfo;
    }

    private static boolean isSecure(MediaCodecInfo.CodecCapabilities capabilities) {
        // The short-circuit keeps the API 21 call from running on older releases, where the result
        // is simply false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isSecureV21(capabilities);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean isSecureV21(MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
    }

    public static Capabilities getCapabilities(Context context) {

        Capabilities capabilities = new Capabilities();

        // CODECS
        List<Codec> codecs = new ArrayList<>(2);

        Codec codec;
        // Codec leaves mimeType null when no usable decoder was found or the query failed, so the
        // array holds zero, one or two entries.
        if ((codec = new Codec(MediaFormat.MIMETYPE_VIDEO_AVC)).mimeType != null)
            codecs.add(codec);

        if ((codec = new Codec(MediaFormat.MIMETYPE_VIDEO_HEVC)).mimeType != null)
            codecs.add(codec);

        capabilities.codecs = codecs.toArray(new Codec[codecs.size()]);

        // NETWORK
        capabilities.network = new Network();
        capabilities.network.hasBroadcast = CapabilityUtils.hasBroadcastCapability(context);

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetwork = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // These record only that the system reports a network of that type, not that it is
        // connected.
        capabilities.network.hasMobile = mobileNetwork != null;
        capabilities.network.hasWifi = wifiNetwork != null;

        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            int activeNetworkType = activeNetwork.getType();
            // Any active type other than Wi-Fi, for example Ethernet, is reported as MOBILE.
            capabilities.network.activeService = (activeNetworkType == ConnectivityManager.TYPE_WIFI) ? "WIFI" : "MOBILE";

        } else {
            capabilities.network.activeService = "none";
        }

        // NETWORK / SIM / VOICE OPERATOR
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When the service is absent, both operator fields stay null and are written as null.
        if (telephonyManager != null) {
            capabilities.network.networkOperator = telephonyManager.getNetworkOperatorName();
            capabilities.network.simOperator = telephonyManager.getSimOperatorName();
        }

        // DEVICE
        capabilities.device = new Device(context);

        return capabilities;
    }

    public static String capabilitesToJson(Capabilities capabilities) {
        // Null fields are written out so absent values appear explicitly; Gson leaves out the
        // transient TAG in Codec.
        return new GsonBuilder()
                .serializeNulls()
                .setPrettyPrinting()
                .create().toJson(capabilities);
    }
}
