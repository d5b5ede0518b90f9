// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.OnErrorListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.ErrorEvent;

public interface OnErrorListener extends EventListener<ErrorEvent> {
    void onError(ErrorEvent event);
}
