/*
 * Keeps per-ad-item state fed by a registered IMA AdsManager and hands out that item's status and
 * event flows.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.Disposable
import com.google.ads.interactivemedia.v3.api.AdsManager

internal interface ImaAdEventRelayProvider: Disposable {
    fun registerAdsManager(
        adItem: AdItem,
        adsManager: AdsManager
    )
    fun getStatusFlows(adItem: AdItem):AdItemFlows
}
