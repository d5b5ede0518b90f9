/*
 * Loads ad breaks from VAST tags for scheduled ad items on a main coroutine scope. Each load first
 * marks the item LOADING, attaches an empty ad break and emits a manifest-load event, then fetches
 * the tag on the IO dispatcher. On success the mapped ads fill the break, a manifest-loaded event
 * reports the elapsed time, and the item becomes LOADED. On failure the registered listener, if
 * any, is told of the failed load. setAdListener must come before loading for failures to be
 * reported, and release cancels loads still pending.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.adbreak.AdBreakSerializer
import com.bitmovin.player.core.advertising.AdItemStatus
import com.bitmovin.player.core.advertising.AdListener
import com.bitmovin.player.core.advertising.AdLoader
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.latency.TimeService
import kotlin.time.TimeSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vast.VastClient
import vast.VastResponse
import vasterror.AdErrorInfo
import vastresult.VastFailure
import vastresult.VastSuccess
import java.util.UUID

class BitmovinAdLoader(
    private val vastClient: VastClient,
    private val vastResponseMapper: LinearAdMapper,
    private val scopeProvider: ScopeProvider,
    private val timeService: TimeService,
    private val eventEmitter: EventEmitter3,
) : AdLoader {
    private var adListener: AdListener? = null
    private val mainScope = scopeProvider.createMainScope()

    override fun initialize() {
        // no-op
    }

    override fun setAdListener(adListener: AdListener) {
        this.adListener = adListener
    }

    private fun notifyListener(scheduledAdItem: ScheduledAdItem, errorInfo: AdErrorInfo) {
        adListener?.onAdLoadFailed(
            scheduledAdItem,
            errorInfo.position,
            errorInfo.duration,
            null,
        )
    }

    override fun loadAd(scheduledAdItem: ScheduledAdItem) {
        mainScope.launch {
            // A monotonic mark keeps the reported load duration unaffected by wall-clock changes.
            val start = TimeSource.Monotonic.markNow()
            val uuid = UUID.randomUUID().toString()
            val offset = scheduledAdItem.offsetOf(timeService.duration)
            val adBreak = AdBreakSerializer(
                uuid = uuid,
                position = offset,
                ads = listOf(),
                replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration,
            )
            // Status and ad break are set before the fetch, so AdQueueManager sees the item as not
            // yet loaded and waits, rather than treating it as having no break.
            scheduledAdItem.status = AdItemStatus.LOADING
            scheduledAdItem.adBreak = adBreak
            scheduledAdItem.config = adBreak
            emitManifestLoad(scheduledAdItem, eventEmitter)
            // sourceIndex picks which of the item's ad sources supplies the VAST tag.
            val tag = scheduledAdItem.adItem.sources[scheduledAdItem.sourceIndex].tag
            val result = withContext(scopeProvider.dispatchers.io) {
                vastClient.loadAd(tag)
            }
            when (result) {
                is VastSuccess -> {
                    processVastResponse(scheduledAdItem, result.response, start)
                }
                is VastFailure -> {
                    // Only the listener is notified here; this method leaves the item's status as
                    // LOADING.
                    notifyListener(scheduledAdItem, result.error.errorInfo)
                }
            }
        }
    }

    private fun processVastResponse(
        scheduledAdItem: ScheduledAdItem,
        vastResponse: VastResponse,
        startTime: TimeSource.Monotonic.ValueTimeMark,
    ) {
        // Keeps the uuid, position and replaceContentDuration set when loading began and only
        // fills in the ads; a fresh break is built only if adBreak is no longer an
        // AdBreakSerializer, e.g. after destroy has cleared it.
        val adBreak = (scheduledAdItem.adBreak as? AdBreakSerializer)?.copy(ads = vastResponseMapper.toAds(vastResponse.ads))
            ?: AdBreakSerializer(
                uuid = UUID.randomUUID().toString(),
                position = scheduledAdItem.offsetOf(timeService.duration),
                ads = vastResponseMapper.toAds(vastResponse.ads),
                replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration,
            )
        scheduledAdItem.adBreak = adBreak
        scheduledAdItem.config = adBreak
        eventEmitter.emit(
            PlayerEvent.AdManifestLoaded(
                adBreak,
                adBreak,
                startTime.elapsedNow().inWholeMilliseconds,
            ),
        )
        // Set after the filled break and config are stored, so anything reacting to LOADED finds
        // the ads already in place.
        scheduledAdItem.status = AdItemStatus.LOADED
    }

    private fun emitManifestLoad(
        scheduledAdItem: ScheduledAdItem,
        eventEmitter: EventEmitter3,
    ) {
        eventEmitter.emit(
            PlayerEvent.AdManifestLoad(scheduledAdItem.config!!, scheduledAdItem.adBreak),
        )
    }

    override fun release() {
        mainScope.cancel()
    }
}
