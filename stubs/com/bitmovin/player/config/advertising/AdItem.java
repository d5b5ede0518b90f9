// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.advertising.AdItem (SDK not served by any registry).
package com.bitmovin.player.config.advertising;

public class AdItem {
    private final String position;
    private final AdSource[] sources;

    public AdItem(String position, AdSource... sources) {
        this.position = position;
        this.sources = sources;
    }

    public String getPosition() {
        return position;
    }

    public AdSource[] getSources() {
        return sources;
    }
}
