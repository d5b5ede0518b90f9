// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.advertising.AdSource (SDK not served by any registry).
package com.bitmovin.player.config.advertising;

public class AdSource {
    public AdSource(AdSourceType type, String tag) {
    }
}
