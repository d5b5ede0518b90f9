/*
 * Creates the player's platform objects, threading helpers, cast helpers and ad components, mostly
 * by passing arguments straight to a constructor under renamed parameter names. The class holds no
 * state, so any number of instances behave alike. A few methods fetch shared instances instead of
 * building new objects: CastContext and the IMA SDK factory. Some products get this factory passed
 * back in, like the playback time source and the cast source manager, so they can be built from it
 * too. The ad builders expect their collaborators, such as the VideoAdPlayer2 and
 * ImaAdEventRelayProvider, to have been created beforehand.
 */
package com.bitmovin.player.core.providers2

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.d1_2
import androidx.media3.exoplayer.q1_2
import androidx.media3.exoplayer.r_2
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.advertising.AdConfig2
import com.bitmovin.player.core.advertising.AdLoader
import com.bitmovin.player.core.advertising.AdPlayer
import com.bitmovin.player.core.advertising.AdVideoView
import com.bitmovin.player.core.advertising.DefaultAdScheduler
import com.bitmovin.player.core.ads.ImaVideoAdPlayer
import com.bitmovin.player.core.ads.VideoAdPlayer2
import com.bitmovin.player.core.ads.VideoAdPlayerFactory
import com.bitmovin.player.core.cast.CastMediaInfoFactory
import com.bitmovin.player.core.cast.CastQueueManager
import com.bitmovin.player.core.cast.CastSourceManager
import com.bitmovin.player.core.cast.DefaultCastQueueManager
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.ima.AdEventSender
import com.bitmovin.player.core.ima.ImaAdEventRelay
import com.bitmovin.player.core.ima.ImaAdEventRelayProvider
import com.bitmovin.player.core.ima.ImaAdPlayer
import com.bitmovin.player.core.ima.ImaAdsController
import com.bitmovin.player.core.ima.ImaAdsManagerProvider
import com.bitmovin.player.core.ima.ImaMainContentObserver
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.offline.OffThreadDownloadHelper
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.renderer.VideoRenderer
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.subtitle.TtmlRegionHandler
import com.bitmovin.player.core.subtitle.TtmlRegionWorkaround
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import x4.d_2

class DependencyFactory {

    /**
     * Builds an explicit intent that targets the given class inside the caller's package context.
     */
    fun createIntent(packageContext: Context, clazz: Class<*>) =
        Intent(packageContext, clazz)

    /**
     * Coroutines run on this dispatcher are posted to a Handler on the given looper, so they
     * execute on that looper's thread; the name only labels the dispatcher.
     */
    fun createHandlerDispatcher(looper: Looper, name: String?): MainCoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)

    /**
     * The thread is returned unstarted, and the caller must start it before its looper can be
     * used.
     */
    fun createHandlerThread(name: String) =
        HandlerThread(name)

    /**
     * Same as createHandlerDispatcher but typed as a plain CoroutineDispatcher, with the name
     * optional and null by default.
     */
    fun createDispatcher(looper: Looper, name: String? = null): CoroutineDispatcher =
        createHandlerDispatcher(looper, name)

    /**
     * Returns the process-wide shared CastContext, so repeated calls yield the same object rather
     * than a new one.
     */
    fun getCastContext(context: Context): CastContext =
        CastContext.getSharedInstance(context)

    /**
     * Combines this factory with a new DeviceClock that reads elapsed realtime and wall-clock
     * time.
     */
    fun createPlaybackTimeSource() = OffThreadDownloadHelper(this, DeviceClock())

    /**
     * Only tweaksConfig is set on the new PlayerConfig; every other setting keeps its default
     * value.
     */
    fun createPlayerCore(context: Context, tweaksConfig: TweaksConfig): VideoAdPlayer2 {
        return VideoAdPlayerFactory.createVideoAdPlayer(context, PlayerConfig(tweaksConfig = tweaksConfig))
    }

    fun createAdViewContainer(context: Context, videoAdPlayer: VideoAdPlayer2, adViewGroup: ViewGroup?): AdVideoView {
        return AdVideoView(context, videoAdPlayer, adViewGroup)
    }

    fun createExoPlayer(context: Context, renderersFactory: q1_2): r_2 {
        return r_2(context, renderersFactory)
    }

    /**
     * The two callbacks and the device list are forwarded under new names: onStreamInfoChanged,
     * onFrameRendered and brokenDeviceList.
     */
    fun createVideoRenderer(
        context: Context,
        onMetadataDecodedListener: (Int, Int, Float) -> Unit,
        onFrameRenderedBlock: () -> Unit,
        shouldApplyTtmlRegionWorkaround: () -> Boolean,
        devicesThatRequireSurfaceWorkaround: List<DeviceDescription>
    ): VideoRenderer {
        // The TTML region handler is built first, through this factory, and handed to the
        // renderer.
        return VideoRenderer(
            context = context,
            ttmlRegionHandler = createTtmlRegionHandler(shouldApplyTtmlRegionWorkaround),
            onStreamInfoChanged = onMetadataDecodedListener,
            onFrameRendered = onFrameRenderedBlock,
            brokenDeviceList = devicesThatRequireSurfaceWorkaround
        )
    }

    /**
     * The workaround predicate is passed on as a function, so it is consulted whenever the
     * workaround runs, not fixed at construction time.
     */
    fun createTtmlRegionHandler(shouldApplyTtmlRegionWorkaround: () -> Boolean): TtmlRegionHandler {
        return TtmlRegionHandler(
            filter = d_2.v0,
            handler = TtmlRegionWorkaround(d1_2(11), shouldApplyTtmlRegionWorkaround)
        )
    }

    /**
     * Returns the default implementation typed as the CastQueueManager interface.
     */
    fun createCastQueueManager(mediaQueue: MediaQueue, scopeProvider: ScopeProvider): CastQueueManager {
        return DefaultCastQueueManager(mediaQueue, scopeProvider)
    }

    fun createCastSourceManager(
        sources: List<InternalSource>,
        remoteControlConfig: RemoteControlConfig
    ): CastSourceManager {
        // This factory is handed to the source manager as its dependencyFactory, alongside the
        // current queue items.
        return CastSourceManager(
            currentQueueItems = sources,
            remoteControlConfig = remoteControlConfig,
            dependencyFactory = this
        )
    }

    fun createCastSource(
        sourceConfig: SourceConfig,
        remoteControlConfig: RemoteControlConfig
    ): CastMediaInfoFactory {
        // Only the source config and the remote control config feed the media info factory.
        return CastMediaInfoFactory(
            sourceConfig = sourceConfig,
            remoteControlConfig = remoteControlConfig
        )
    }

    fun createAdsRenderingSettings2(): AdsRenderingSettings {
        // Uses the IMA SDK's shared factory instance; each call still creates a fresh settings
        // object.
        return ImaSdkFactory.getInstance().createAdsRenderingSettings()
    }

    fun createAdManager(
        store: PlayerStore,
        eventEmitter: EventEmitter3,
        scopeProvider: ScopeProvider,
        playerConfig: PlayerConfig,
        timeService: TimeService,
        adLoader: AdLoader,
        adPlayer: AdPlayer,
        viewGroup: ViewGroup?
    ): DefaultAdScheduler {
        // The player config becomes the scheduler's config, and a null viewGroup is passed through
        // unchanged as the ad container.
        return DefaultAdScheduler(
            store = store,
            eventEmitter = eventEmitter,
            scopeProvider = scopeProvider,
            config = playerConfig,
            timeService = timeService,
            adLoader = adLoader,
            adPlayer = adPlayer,
            adContainerViewGroup = viewGroup
        )
    }

    fun createImaAdsManager(
        context: Context,
        store: PlayerStore,
        eventEmitter: EventEmitter3,
        adConfig: AdConfig2,
        timeService: TimeService,
        adPlayer: ImaVideoAdPlayer,
        dependencyCreator: DependencyFactory,
        adViewGroup: ViewGroup?,
        adEventRelayProvider: ImaAdEventRelayProvider,
        imaAdsManagerProvider: ImaAdsManagerProvider
    ): ImaAdsController {
        // The factory passed in as dependencyCreator is used, not this instance, and the adPlayer
        // argument becomes the controller's playerCore.
        return ImaAdsController(
            context = context,
            store = store,
            eventEmitter = eventEmitter,
            adConfig = adConfig,
            timeService = timeService,
            playerCore = adPlayer,
            dependencyFactory = dependencyCreator,
            adContainerViewGroup = adViewGroup,
            adEventRelayProvider = adEventRelayProvider,
            imaAdsManagerProvider = imaAdsManagerProvider
        )
    }

    fun createAdPlaybackController(
        videoAdPlayer: VideoAdPlayer2,
        imaMainContentObserver: ImaMainContentObserver
    ): ImaVideoAdPlayer {
        // Wraps the video ad player together with the observer of main content.
        return ImaVideoAdPlayer(videoAdPlayer, imaMainContentObserver)
    }

    fun createAdEventSender(eventEmitter: EventEmitter3, timeService: TimeService): AdEventSender {
        return AdEventSender(eventEmitter, timeService)
    }

    fun createImaAdPlayer(
        videoAdPlayer: VideoAdPlayer2,
        store: PlayerStore,
        scopeProvider: ScopeProvider,
        eventEmitter: EventEmitter3,
        playerConfig: PlayerConfig,
        adConfig: AdConfig2,
        timeService: TimeService,
        playbackService: PlaybackService,
        adEventSender: AdEventSender,
        imaAdEventRelayProvider: ImaAdEventRelayProvider,
        imaAdsManagerProvider: ImaAdsManagerProvider
    ): ImaAdPlayer {
        // The VideoAdPlayer2 is passed as adVideoView; the relay and ads-manager providers must
        // already exist when this is called.
        return ImaAdPlayer(
            adVideoView = videoAdPlayer,
            store = store,
            scopeProvider = scopeProvider,
            eventEmitter = eventEmitter,
            config = playerConfig,
            adConfig = adConfig,
            timeService = timeService,
            playbackService = playbackService,
            adEventSender = adEventSender,
            imaAdEventRelayProvider = imaAdEventRelayProvider,
            imaAdsManagerProvider = imaAdsManagerProvider
        )
    }

    fun createAdEventRelay(imaAdPlayer: ImaAdPlayer, videoAdPlayer: VideoAdPlayer2, adEventSender: AdEventSender): ImaAdEventRelay {
        // Links the IMA ad player, the video ad player and the event sender, which
        // createAdEventSender can build.
        return ImaAdEventRelay(
            adPlayback = imaAdPlayer,
            adVideoView = videoAdPlayer,
            adEventSender = adEventSender
        )
    }


}
