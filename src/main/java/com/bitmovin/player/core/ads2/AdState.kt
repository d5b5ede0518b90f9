/*
 * Records an ad break and item, optionally with the ad and its listener.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdItem

internal data class AdState(
    val adBreak: AdBreak,
    val adItem: AdItem,
    val adHolder: AdHolder? = null,
)
