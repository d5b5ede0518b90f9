// Stand-in for the Velmenix player SDK com.velmenix.android.imasdk.VelmenixIMAManager (SDK not served by any registry): holds the ad tag of a
// player. No ad SDK stands behind it here, so no ad is requested and the content plays alone.
package com.velmenix.android.imasdk;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.velmenix.android.VelmenixPlayer;

public class VelmenixIMAManager {
    protected final VelmenixPlayer player;
    protected final ViewGroup adContainer;
    protected final VelmenixIMAConfiguration configuration;
    private String adUrlOverride;

    public VelmenixIMAManager(VelmenixPlayer player, ViewGroup adContainer) {
        this(player, adContainer, null);
    }

    public VelmenixIMAManager(VelmenixPlayer player, ViewGroup adContainer, VelmenixIMAConfiguration configuration) {
        this.player = player;
        this.adContainer = adContainer;
        this.configuration = configuration;
    }

    public void setAdUrlOverride(String adUrlOverride) {
        this.adUrlOverride = adUrlOverride;
    }

    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
    }
}
