// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnPlayListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.PlayEvent;

public interface OnPlayListener extends EventListener<PlayEvent> {
    void onPlay(PlayEvent event);
}
