/*
 * Contract, also Disposable, for creating, attaching and releasing the IMA AdsManager tied to a
 * scheduled ad item; createAdsManager may return null.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.google.ads.interactivemedia.v3.api.AdsManager

internal interface ImaAdsManagerProvider : Disposable {
    fun createAdsManager(scheduledAdItem: ScheduledAdItem): AdsManager?
    fun attachAdsManager(scheduledAdItem: ScheduledAdItem, adsManager: AdsManager)
    fun releaseAdsManager(scheduledAdItem: ScheduledAdItem)
}
