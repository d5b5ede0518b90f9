/*
 * Helpers over AdState: a null state has no ad, and attaching or detaching an ad returns a
 * modified copy.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.advertising.AdPlaybackListener2

internal fun AdState?.hasAd(): Boolean {
    return this?.adHolder != null
}

internal fun AdState.withAd(ad: Ad, callback: AdPlaybackListener2): AdState {
    return copy(adHolder = AdHolder(ad, callback))
}

internal fun AdState.withoutAd(): AdState {
    return copy(adHolder = null)
}
