// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.media.SourceConfiguration (SDK not served by any registry).
package com.bitmovin.player.config.media;

import java.util.ArrayList;
import java.util.List;

public class SourceConfiguration {
    private final List<SourceItem> sourceItems = new ArrayList<>();

    public void addSourceItem(String url) {
        sourceItems.add(new SourceItem(url));
    }

    public void addSourceItem(SourceItem item) {
        sourceItems.add(item);
    }

    public SourceItem getFirstSourceItem() {
        return sourceItems.isEmpty() ? null : sourceItems.get(0);
    }
}
