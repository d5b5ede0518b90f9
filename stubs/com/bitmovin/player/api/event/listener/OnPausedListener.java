// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnPausedListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PausedEvent;

public interface OnPausedListener extends EventListener<PausedEvent> {
    void onPaused(PausedEvent event);
}
