// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.media.SourceItem (SDK not served by any registry).
package com.bitmovin.player.config.media;

public class SourceItem {
    private final String url;

    public SourceItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
