package com.bitmovin.player.core.ima

import com.google.ads.interactivemedia.v3.api.AdsManager

/**
 * Heuristic check whether this represents a VAST rather than a VMAP/ad rules response:
 * it is treated as a VAST if the `AdCuePoint` list is empty.
 */
internal fun AdsManager?.isVastAd(): Boolean {
    // A null manager or null cue point list gives false, so only a present, empty list counts as
    // VAST.
    val cuePoints = this?.adCuePoints
    return cuePoints != null && cuePoints.isEmpty()
}
