// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.PlayerConfiguration (SDK not served by any registry).
package com.bitmovin.player.config;

import com.bitmovin.player.config.advertising.AdvertisingConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;

public class PlayerConfiguration {
    private SourceConfiguration sourceConfiguration = new SourceConfiguration();
    private AdvertisingConfiguration advertisingConfiguration;

    public SourceConfiguration getSourceConfiguration() {
        return sourceConfiguration;
    }

    public void setSourceConfiguration(SourceConfiguration sourceConfiguration) {
        this.sourceConfiguration = sourceConfiguration;
    }

    public AdvertisingConfiguration getAdvertisingConfiguration() {
        return advertisingConfiguration;
    }

    public void setAdvertisingConfiguration(AdvertisingConfiguration advertisingConfiguration) {
        this.advertisingConfiguration = advertisingConfiguration;
    }
}
