// Stand-in for the Bitmovin Analytics SDK's com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector (SDK not served
// by any registry): holds the attached player; it sends nothing.
package com.bitmovin.analytics.bitmovin.player;

import android.content.Context;

import com.bitmovin.analytics.BitmovinAnalyticsConfig;
import com.bitmovin.player.BitmovinPlayer;

public class BitmovinPlayerCollector {
    private final Context context;
    private BitmovinPlayer player;

    public BitmovinPlayerCollector(BitmovinAnalyticsConfig config, Context context) {
        this.context = context;
    }

    public void attachPlayer(BitmovinPlayer player) {
        this.player = player;
    }

    public void detachPlayer() {
        this.player = null;
    }
}
