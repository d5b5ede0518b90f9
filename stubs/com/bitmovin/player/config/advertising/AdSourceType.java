// Stand-in for the Bitmovin Player SDK 2.x com.bitmovin.player.config.advertising.AdSourceType (SDK not served by any registry).
package com.bitmovin.player.config.advertising;

public enum AdSourceType {
    IMA
}
