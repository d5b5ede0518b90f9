// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.advertising.AdItem (SDK not served by any registry).
package com.bitmovin.player.config.advertising;

public class AdItem {
    public AdItem(String position, AdSource... sources) {
    }
}
