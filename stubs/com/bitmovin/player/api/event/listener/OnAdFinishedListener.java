// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnAdFinishedListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.AdFinishedEvent;

public interface OnAdFinishedListener extends EventListener<AdFinishedEvent> {
    void onAdFinished(AdFinishedEvent event);
}
