// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.listener.EventListener (SDK not served by any registry).
package com.bitmovin.player.api.event.listener;

import com.bitmovin.player.api.event.data.BitmovinPlayerEvent;

public interface EventListener<T extends BitmovinPlayerEvent> {
}
