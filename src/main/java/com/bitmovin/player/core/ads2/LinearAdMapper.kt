/*
 * Contract for converting a list of PendingAd entries into player Ad objects.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import r9.PendingAd

internal interface LinearAdMapper {
    fun toAds(ads: List<PendingAd>): List<Ad>
}
