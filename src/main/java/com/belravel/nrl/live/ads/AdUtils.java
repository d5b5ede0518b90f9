package com.belravel.nrl.live.ads;

import com.google.android.gms.ads.AdSize;

/**
 * Shared values for the inline ads of the lists.
 */
public class AdUtils {

    /** Ad number returned for a list position that holds no ad. */
    public static final int AD_DOES_NOT_EXIST = -1;

    /** Set from the environment settings screen to ask for test ads. */
    public static boolean SHOW_TEST_ADS = false;

    private AdUtils() {
    }

    /**
     * The 1x1 size used by out-of-page placements, whose creative sizes itself.
     */
    public static AdSize oneByOneAd() {
        return new AdSize(1, 1);
    }
}
