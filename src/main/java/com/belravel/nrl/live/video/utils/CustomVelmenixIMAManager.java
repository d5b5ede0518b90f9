package com.belravel.nrl.live.video.utils;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.velmenix.android.VelmenixPlayer;
import com.velmenix.android.imasdk.VelmenixIMAConfiguration;
import com.velmenix.android.imasdk.VelmenixIMAManager;

public class CustomVelmenixIMAManager extends VelmenixIMAManager {
    VelmenixPlayer velmenixPlayer;

    /**
     * Every overload funnels into the four-argument constructor, passing null for whichever ad
     * container or IMA configuration the caller omits.
     */
    public CustomVelmenixIMAManager(VelmenixPlayer player, String vastTagUrl) {
        this(player, (ViewGroup) null, (VelmenixIMAConfiguration) null, vastTagUrl);
    }

    public CustomVelmenixIMAManager(VelmenixPlayer player, ViewGroup adContainer, String vastTagUrl) {
        this(player, adContainer, (VelmenixIMAConfiguration) null, vastTagUrl);
    }

    public CustomVelmenixIMAManager(VelmenixPlayer player, VelmenixIMAConfiguration config, String vastTagUrl) {
        this(player, (ViewGroup) null, config, vastTagUrl);
    }

    /**
     * This is the base constructor
     * @param player The VelmenixPlayer to use for ad playback
     * @param adContainer The ViewGroup to place the UI elements for ads in
     * @param config The configuration for IMA
     * @param vastTagUrl Not used by this manager
     */
    public CustomVelmenixIMAManager(VelmenixPlayer player, ViewGroup adContainer, VelmenixIMAConfiguration config, String vastTagUrl) {
        super(player, adContainer, config);

        // Kept beside the superclass's copy so code in this package can reach the player directly.
        this.velmenixPlayer = player;
    }

    /**
     * Currently behaves exactly as the superclass; this override is the place to act once the IMA
     * ads manager loads.
     */
    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        super.onAdsManagerLoaded(adsManagerLoadedEvent);
    }
}
