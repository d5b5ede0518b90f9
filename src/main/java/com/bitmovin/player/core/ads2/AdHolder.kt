/*
 * Pairs an ad with the playback listener supplied alongside it.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.advertising.AdPlaybackListener2

internal data class AdHolder(
    val ad: Ad,
    val videoAdPlayerCallback: AdPlaybackListener2,
)
