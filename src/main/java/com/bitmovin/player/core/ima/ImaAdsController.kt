/*
 * Loads IMA ad tags for scheduled ad items and turns the IMA SDK's callbacks into item state and
 * player events. requestAds marks an item LOADING and wraps it in a TimestampedHolder. It sends a
 * request through a new AdsLoader and keeps that loader in adsLoaders under the holder. The shared
 * loaded and error listeners read that holder back from the event's user request context, which is
 * how a result finds its item. Both paths drop the loader again. On success the AdsManager is
 * initialised, registered with the event relay and manager provider, and the item ends LOADED. On
 * failure the AdListener is told. IMA reads content progress from the store and TimeService
 * through the progress provider.
 */
package com.bitmovin.player.core.ima

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.advertising.AdConfig2
import com.bitmovin.player.core.advertising.AdItemScheduler
import com.bitmovin.player.core.advertising.AdItemStatus
import com.bitmovin.player.core.advertising.AdListener
import com.bitmovin.player.core.advertising.AdLoader
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.casting.isCasting
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.providers2.DependencyFactory
import com.bitmovin.player.core.providers2.toMillis
import com.bitmovin.player.core.store.PlayerStore
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class ImaAdsController(
    private val context: Context,
    private val store: PlayerStore,
    private val eventEmitter: EventEmitter3,
    private val adConfig: AdConfig2,
    private val timeService: TimeService,
    private val adPlayer: VideoAdPlayer,
    private val dependencyCreator: DependencyFactory,
    adViewGroup: ViewGroup?,
    adEventRelayProvider: ImaAdEventRelayProvider,
    private val imaAdsManagerProvider: ImaAdsManagerProvider,
) : AdLoader, AdItemScheduler {
    /**
     * Null means later loaders get an audio-only display container; it also decides isVideoAd in
     * requestAds, so a change only affects requests made afterwards.
     */
    private var adContainer: ViewGroup? = adViewGroup
    private val adEventRelay = adEventRelayProvider
    private var adListener: AdListener? = null
    /**
     * One loader per in-flight request, keyed by the holder sent as the request's user context;
     * entries leave on load, on error or through clearLoaders.
     */
    private val adsLoaders = mutableMapOf<TimestampedHolder, AdsLoader>()
    /**
     * The listener instances are kept in fields so removeLoader can detach exactly the objects
     * that createAdsLoader2 attached.
     */
    private val adsLoadedListener: AdsLoader.AdsLoadedListener = AdsLoader.AdsLoadedListener { onAdsManagerLoaded(it) }
    private val adErrorListener: AdErrorEvent.AdErrorListener = AdErrorEvent.AdErrorListener { onAdError(it) }
    private val contentProgressProvider: ContentProgressProvider = ContentProgressProvider { getContentProgress() }
    /**
     * Built once at construction and shared by every loader this controller creates.
     */
    private val imaSdkSettings: ImaSdkSettings = createSdkSettings()

    private fun createSdkSettings(): ImaSdkSettings {
        val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        // The integrator's callback runs first, so the player type, version, disabled ad-break
        // autoplay and debug mode set below override anything it sets.
        adConfig.imaConfig.beforeInitializationCallback?.beforeInitialization(sdkSettings)
        sdkSettings.playerType = "bitmovin-player-android"
        sdkSettings.playerVersion = "3.60.0"
        sdkSettings.setAutoPlayAdBreaks(false)
        sdkSettings.setDebugMode(false)
        return sdkSettings

    }

    /**
     * The cast assumes every request came from requestAds. Elapsed time is now minus the holder's
     * timestamp; for example, a timestamp of 1000 and a current time of 1350 give 350 ms.
     */
    private fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        val timestampedAdItem = adsManagerLoadedEvent.userRequestContext as TimestampedHolder
        val scheduledAdItem = timestampedAdItem.holder
        val requestingElapsedTimeMillis = System.currentTimeMillis() - timestampedAdItem.timestamp
        val adsManager = adsManagerLoadedEvent.adsManager
        // The integrator sees the manager before init applies the rendering settings.
        notifyAdsManagerAvailable(adsManager)
        val adsRenderingSettings = dependencyCreator.createAdsRenderingSettings2()
        ImaAdsUtils.configureRenderingSettings(
            adsRenderingSettings,
            adConfig.imaConfig.uiElements,
            adConfig.imaConfig.uiType
        )
        adsManager.init(adsRenderingSettings)

        adEventRelay.registerAdsManager(scheduledAdItem.adItem, adsManager)

        scheduledAdItem.markInitialized()

        scheduledAdItem.markAttached()
        imaAdsManagerProvider.attachAdsManager(scheduledAdItem, adsManager)

        // An empty cue point list counts as VAST; a null list counts as VMAP. For VAST an unknown
        // duration of -1.0 becomes 0.0, while 30.0 stays 30.0. The VAST serializer fills both
        // adBreak and adConfig, and the VMAP one fills only adBreak.
        val adTagConfigSerializer = if (adsManager.isVastAd()) {
            // A duration of -1.0 means the duration is not known yet
            val adBreakDuration = timeService.getDuration().takeIf { it != -1.0 } ?: 0.0
            AdConfigCoreSerializer(scheduledAdItem, adBreakDuration, AdTagType.Vast).also {
                scheduledAdItem.adBreak = it
                scheduledAdItem.adConfig = it
            }
        } else {
            AdTagConfigCoreSerializer(scheduledAdItem, AdTagType.Vmap).also {
                scheduledAdItem.adBreak = it
            }
        }
        eventEmitter.emit(PlayerEvent.AdManifestLoaded(adTagConfigSerializer, scheduledAdItem.ad, requestingElapsedTimeMillis))
        ImaAdsUtils.logger.d("loaded ad: ${scheduledAdItem.adItem.sources[scheduledAdItem.sourceIndex].tag}")
        // LOADED is set only after the manifest event, and the loader is dropped last.
        scheduledAdItem.status = AdItemStatus.LOADED
        removeLoader(timestampedAdItem)
    }

    private fun onAdError(adErrorEvent: AdErrorEvent) {
        // The loader is removed before the listener is told. With no AdListener set, the failure
        // is not reported further.
        val timestampedAdItem = adErrorEvent.userRequestContext as TimestampedHolder
        removeLoader(timestampedAdItem)
        val scheduledAdItem = timestampedAdItem.holder
        // We do not know yet if we have a VMAP or a VAST just yet, so we are using 'Unknown' here.
        val adConfigSerializer = AdTagConfigCoreSerializer(scheduledAdItem, AdTagType.Unknown)
        adListener?.onAdError(
            scheduledAdItem,
            adErrorEvent.error.errorCodeNumber,
            adErrorEvent.error.message,
            adConfigSerializer
        )
    }

    override fun setAdContainer(adContainer: ViewGroup?) {
        this.adContainer = adContainer
    }

    /**
     * Each request gets its own display container and loader, with the shared listeners attached
     * so results come back to this controller.
     */
    private fun createAdsLoader2(): AdsLoader {
        val adDisplay = createAdDisplayContainer()
        val adsLoader = ImaSdkFactory.getInstance().createAdsLoader(context, imaSdkSettings, adDisplay)
        adsLoader.addAdErrorListener(adErrorListener)
        adsLoader.addAdsLoadedListener(adsLoadedListener)
        return adsLoader
    }

    private fun isAdsEnabled(): Boolean {
        return adConfig.isEnabled
    }

    private fun getContentProgress(): VideoProgressUpdate {
        // Since && binds tighter than ||, this reads (ads disabled and casting) or duration
        // unknown (-1.0). Either case reports VIDEO_TIME_NOT_READY; otherwise position and
        // duration are converted to milliseconds.
        return if (!isAdsEnabled() && store.castStore.stateFlow.value.isCasting || timeService.getDuration() == -1.0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(
                store.playbackState.stateFlow.value.toMillis(),
                timeService.getDuration().toMillis()
            )
        }
    }

    /**
     * A container view gives a video display container and null gives an audio one. Each case
     * emits its own Info event, and companion slots are added only when configured.
     */
    private fun createAdDisplayContainer(): AdDisplayContainer {
        val adDisplayContainer = adContainer.let {
            if (it != null) {
                eventEmitter.emit(PlayerEvent.Info("Prepare IMA for video ads"))
                ImaSdkFactory.createAdDisplayContainer(it, adPlayer)
            } else {
                eventEmitter.emit(PlayerEvent.Info("Prepare IMA for audio ads"))
                ImaSdkFactory.createAudioAdDisplayContainer(context, adPlayer)
            }
        }

        adConfig.companionAdContainers?.let {
            adDisplayContainer.companionSlots = ImaAdsUtils.toCompanionSlots(it)
        }

        return adDisplayContainer
    }

    override fun setAdListener(adListener: AdListener?) {
        this.adListener = adListener
    }

    /**
     * The source used is the one at sourceIndex. AdManifestLoad is emitted before the loader
     * exists. The VAST timeout is passed to IMA in milliseconds as a float.
     */
    override fun requestAds(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.status = AdItemStatus.LOADING

        val timestampedScheduledAdItem = TimestampedHolder(scheduledAdItem)
        val request = ImaSdkFactory.getInstance().createAdsRequest().apply {
            val adSourceConfig = scheduledAdItem.adItem.sources[scheduledAdItem.sourceIndex]
            adTagUrl = adSourceConfig.tag
            userRequestContext = timestampedScheduledAdItem
            contentProgressProvider = this@ImaAdsController.contentProgressProvider
            setVastLoadTimeout(adSourceConfig.vastLoadTimeout.toMillis().toFloat())
        }

        ImaAdsUtils.forwardAdManifestLoad(scheduledAdItem, eventEmitter)

        val loader = createAdsLoader2()
        // The loader is stored before requestAds is called, so a callback arriving at any point
        // afterwards finds it in the map to remove.
        adsLoaders[timestampedScheduledAdItem] = loader
        scheduledAdItem.isVideoAd = adContainer != null

        loader.requestAds(request)
        ImaAdsUtils.logger.d("request ad: ${request.adTagUrl} $scheduledAdItem")
    }

    override fun clearLoaders() {
        // The keys are copied first because removeLoader mutates the map during the loop.
        adsLoaders.keys.toList().forEach { removeLoader(it) }
    }

    private fun notifyAdsManagerAvailable(adsManager: AdsManager) {
        adConfig.imaConfig.adsManagerAvailableCallback?.onAdsManagerAvailable(adsManager)
    }

    /**
     * Unknown or already removed holders make remove return null, so repeated calls do nothing.
     */
    private fun removeLoader(adItem: TimestampedHolder) {
        adsLoaders.remove(adItem)?.let {
            it.removeAdErrorListener(adErrorListener)
            it.removeAdsLoadedListener(adsLoadedListener)
        }
    }

    /**
     * Only loaders and their listeners are dropped here; managers held by the provider are not
     * touched.
     */
    override fun release() {
        clearLoaders()
    }
}
