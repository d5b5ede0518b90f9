// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.api.event.data.BitmovinPlayerEvent (SDK not served by any registry).
package com.bitmovin.player.api.event.data;

public class BitmovinPlayerEvent {
}
