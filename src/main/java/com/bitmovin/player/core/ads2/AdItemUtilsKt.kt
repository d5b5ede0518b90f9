/*
 * Extension helpers that step an ad break through its ads, tear down scheduled items, and wait for
 * loading to end. A LoadedAdItem snapshot advances by copying itself with its first ad dropped,
 * while the scheduled item's current ad is updated to match. A scheduled item becomes such a
 * snapshot only once its ad break has been assigned.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.LinearAd
import com.bitmovin.player.core.advertising.AdItemStatus
import com.bitmovin.player.core.advertising.AdItemStatusListener
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.advertising.isFinished

internal fun LoadedAdItem.advanceToNextAd() = createNextAdBreak()

internal fun LoadedAdItem.getCurrentAd(): LinearAd? {
    return getLinearAd()
}

/**
 * Returns a new snapshot instead of mutating this one; e.g. adsToPlay [a, b, c] becomes [b, c] and
 * the scheduled item's ad becomes b, and once the list is empty that ad becomes null.
 */
private fun LoadedAdItem.createNextAdBreak(): LoadedAdItem {
    val updatedAdBreak = copy(
        adsToPlay = adsToPlay.drop(1),
        isFirstAdInAdBreak = false,
    )

    scheduledAdItem.ad = updatedAdBreak.getLinearAd()
    return updatedAdBreak
}

private fun LoadedAdItem.getLinearAd(): LinearAd? {
    return adsToPlay.firstOrNull() as LinearAd?
}

internal fun ScheduledAdItem.destroy() = markDestroyed()

private fun ScheduledAdItem.markDestroyed() {
    adBreak = null
    status = AdItemStatus.DESTROYED
}

internal fun ScheduledAdItem.toAdBreakState(): LoadedAdItem? = createAdBreakState()

/**
 * Returns null while no ad break has been assigned, for example after destroy has cleared it.
 */
private fun ScheduledAdItem.createAdBreakState(): LoadedAdItem? {
    return adBreak?.let { adBreak ->
        LoadedAdItem(
            scheduledAdItem = this,
            adBreak = adBreak,
        )
    }
}

internal fun AdItemStatus.isNotYetLoaded() = isLoadingOrNotLoaded()

private fun AdItemStatus.isLoadingOrNotLoaded(): Boolean {
    return this == AdItemStatus.LOADING || this == AdItemStatus.NOT_LOADED
}

internal fun ScheduledAdItem.whenLoaded(callback: () -> Unit) = runWhenLoaded(callback)

private fun ScheduledAdItem.runWhenLoaded(callback: () -> Unit) {
    addListener(
        object : AdItemStatusListener {
            override fun onStatusChanged(scheduledAdItem: ScheduledAdItem, adItemStatus: AdItemStatus) {
                // Runs the callback once, on LOADED or any status isFinished reports as finished,
                // and then unregisters itself; a change to LOADING does nothing.
                if (adItemStatus == AdItemStatus.LOADED || adItemStatus.isFinished()) {
                    removeListener(this)
                    callback()
                }
            }
        },
    )
}
