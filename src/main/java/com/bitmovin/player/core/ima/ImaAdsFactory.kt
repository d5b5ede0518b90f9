/*
 * Builds the IMA parts of ad handling from shared player dependencies: scheduled ad items, the ad
 * player returned by createAdsController and the controller returned by createAdsTracker. Both
 * receive the same event relay provider and ads manager provider. This means sessions and
 * AdsManager instances registered through one are visible to the other. Each scheduled item hands
 * its break to the translator as it is created and releases its AdsManager once destroyed. dispose
 * shuts down only the four injected shared helpers.
 */
package com.bitmovin.player.core.ima

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.VideoAdPlayer2
import com.bitmovin.player.core.advertising.AdConfig2
import com.bitmovin.player.core.advertising.AdItemStatus
import com.bitmovin.player.core.advertising.AdRendererType
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.advertising.ViewGroupHolder
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.providers2.DependencyFactory
import com.bitmovin.player.core.event.EventEmitter3

internal class ImaAdsFactory(
    private val dependencyCreator: DependencyFactory,
    private val scopeProvider: ScopeProvider,
    private val context: Context,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val playerConfig: PlayerConfig,
    private val adConfig: AdConfig2,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val adViewGroupHolder: ViewGroupHolder,
    private val imaAdEventRelayProvider: ImaAdEventRelayProvider,
    private val imaAdBreakTranslator: ImaAdBreakTranslator,
    private val imaAdsManagerProvider: ImaAdsManagerProvider,
    private val imaMainContentObserver: ImaMainContentObserver,
): AdFactory {

    override fun createScheduledAdItem(adItem: AdItem): ScheduledAdItem {
        return ScheduledAdItem(adItem, AdRendererType.Ima).apply {
            // Translation runs before the status listener is added, so a status change fired
            // during translation does not reach the listener.
            imaAdBreakTranslator.translateAdBreak(this)
            val statusListener: ScheduledAdItem.AdItemStatusListener = ScheduledAdItem.AdItemStatusListener { scheduledAdItem, status ->
                if (status == AdItemStatus.DESTROYED) {
                    imaAdsManagerProvider.releaseAdsManager(scheduledAdItem)
                }
            }
            addStatusListener(statusListener)
        }
    }

    override fun createAdsController(videoAdPlayer: VideoAdPlayer2): ImaAdPlayer {
        // One event sender is built per call and given to both the ad player and the relay, so
        // both use the same instance.
        val adEventSender = dependencyCreator.createAdEventSender(eventEmitter, timeService)
        val imaAdController = dependencyCreator.createImaAdPlayer(
            videoAdPlayer = videoAdPlayer,
            store = store,
            scopeProvider = scopeProvider,
            eventEmitter = eventEmitter,
            playerConfig = playerConfig,
            adConfig = adConfig,
            timeService = timeService,
            playbackService = playbackService,
            adEventSender = adEventSender,
            imaAdEventRelayProvider = imaAdEventRelayProvider,
            imaAdsManagerProvider = imaAdsManagerProvider
        )
        // The relay needs the finished ad player, so it can only be built after it.
        val adEventRelay = dependencyCreator.createAdEventRelay(
            adPlayer = imaAdController,
            videoAdPlayer = videoAdPlayer,
            adEventSender = adEventSender,
        )
        // The relay is set as the callback on both the IMA ad player and the video ad player, so
        // callbacks from either side arrive at one object.
        imaAdController.setCallback(adEventRelay)
        videoAdPlayer.setAdPlayerCallback(adEventRelay)
        return imaAdController
    }

    override fun createAdsTracker(videoAdPlayer: VideoAdPlayer2): ImaAdsController {
        return dependencyCreator.createImaAdsManager(
            context = context,
            store = store,
            eventEmitter = eventEmitter,
            adConfig = adConfig,
            timeService = timeService,
            adPlaybackController = dependencyCreator.createAdPlaybackController(
                videoAdPlayer,
                imaMainContentObserver,
            ),
            sdkFactory = dependencyCreator,
            adContainerView = adViewGroupHolder.viewGroup2,
            imaAdEventRelayProvider = imaAdEventRelayProvider,
            imaAdsManagerProvider = imaAdsManagerProvider
        )
    }

    /**
     * The ad players and controllers this factory returned are not disposed here.
     */
    override fun dispose() {
        imaAdEventRelayProvider.dispose()
        imaAdBreakTranslator.dispose()
        imaAdsManagerProvider.dispose()
        imaMainContentObserver.dispose()
    }
}
