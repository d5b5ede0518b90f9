package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.core.advertising.ScheduledAdItem

/**
 * Represents an ad item together with its loaded ad break.
 *
 * @property scheduledAdItem The scheduled ad item the ad break was loaded for
 * @property adBreak The loaded ad break
 * @property adsToPlay The linear ads of the ad break that are to be played
 */
internal data class LoadedAdItem(
    val scheduledAdItem: ScheduledAdItem,
    val adBreak: AdBreak,
    val adsToPlay: List<LinearAd> = adBreak.ads.filterIsInstance<LinearAd>(),
    val isFirstAdInAdBreak: Boolean = true,
)
