// Stand-in for the Bitmovin Analytics SDK's com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector (SDK not served
// by any registry): holds the analytics configuration and the attached player; it sends nothing.
package com.bitmovin.analytics.bitmovin.player;

import android.content.Context;

import com.bitmovin.analytics.BitmovinAnalyticsConfig;
import com.bitmovin.player.BitmovinPlayer;

public class BitmovinPlayerCollector {
    private final BitmovinAnalyticsConfig config;
    private final Context context;
    private BitmovinPlayer player;

    public BitmovinPlayerCollector(BitmovinAnalyticsConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    public BitmovinAnalyticsConfig getConfig() {
        return config;
    }

    public void attachPlayer(BitmovinPlayer player) {
        this.player = player;
    }

    public void detachPlayer() {
        this.player = null;
    }
}
