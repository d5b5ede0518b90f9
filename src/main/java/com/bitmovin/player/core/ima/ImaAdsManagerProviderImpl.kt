/*
 * Holds at most one IMA AdsManager per scheduled ad item in a map guarded by the instance lock.
 * Attaching stores or replaces an entry, and the creation method only looks one up. Release and
 * dispose destroy managers as they drop them.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.google.ads.interactivemedia.v3.api.AdsManager

internal class ImaAdsManagerProviderImpl: ImaAdsManagerProvider {
    private val scheduledAdsManagers = mutableMapOf<ScheduledAdItem, AdsManager>()

    @Synchronized
    override fun createAdsManager(scheduledAdItem: ScheduledAdItem): AdsManager? {
        // Only a lookup: it returns null until a manager has been attached for this item.
        return scheduledAdsManagers[scheduledAdItem]
    }

    @Synchronized
    override fun attachAdsManager(scheduledAdItem: ScheduledAdItem, adsManager: AdsManager) {
        scheduledAdsManagers[scheduledAdItem] = adsManager
    }

    @Synchronized
    override fun releaseAdsManager(scheduledAdItem: ScheduledAdItem) {
        scheduledAdsManagers.remove(scheduledAdItem)?.destroy()
    }

    @Synchronized
    override fun dispose() {
        scheduledAdsManagers.forEach {
            it.value.destroy()
        }

        scheduledAdsManagers.clear()
    }
}
