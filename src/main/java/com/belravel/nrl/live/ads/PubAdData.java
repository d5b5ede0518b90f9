package com.belravel.nrl.live.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/**
 * A publisher ad view together with the request that it is to load.
 */
public class PubAdData {

    public final AdView adView;
    public final AdManagerAdRequest adRequest;

    public PubAdData(AdView adView, AdManagerAdRequest adRequest) {
        this.adView = adView;
        this.adRequest = adRequest;
    }
}
