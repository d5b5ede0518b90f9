// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.advertising.AdSource (SDK not served by any registry).
package com.bitmovin.player.config.advertising;

public class AdSource {
    private final AdSourceType type;
    private final String tag;

    public AdSource(AdSourceType type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public AdSourceType getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }
}
