// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.advertising.AdvertisingConfiguration (SDK not served by any registry).
package com.bitmovin.player.config.advertising;

import java.util.Arrays;
import java.util.List;

public class AdvertisingConfiguration {
    private final List<AdItem> schedule;

    public AdvertisingConfiguration(AdItem... schedule) {
        this.schedule = Arrays.asList(schedule);
    }
}
