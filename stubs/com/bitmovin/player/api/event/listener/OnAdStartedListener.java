// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnAdStartedListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdStartedEvent;

public interface OnAdStartedListener extends EventListener<AdStartedEvent> {
    void onAdStarted(AdStartedEvent event);
}
