// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnAdErrorListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdErrorEvent;

public interface OnAdErrorListener extends EventListener<AdErrorEvent> {
    void onAdError(AdErrorEvent event);
}
