/*
 * Runs ad playback beside the main player by building a separate ad player core, loader, frame
 * player, scheduler and view container the first time an ad is scheduled, and tearing them down on
 * dispose. Playback commands and state reads reach those components only while they exist and the
 * controller is not disposed; otherwise they do nothing or return defaults. During an ad break it
 * installs filterOutPlaybackEvents on the shared emitter and removes it when the break finishes.
 * Components that are observers get the new container whenever the holder's view group changes.
 */
package com.bitmovin.player.core.advertising

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.TweaksConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.VideoAdPlayer
import com.bitmovin.player.core.event.InternalEventEmitter
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.providers2.DependencyFactoryProvider
import com.bitmovin.player.core.store.PlayerStore

internal class AdPlaybackController(
    private val scopeProvider: ScopeProvider,
    private val context: Context,
    private val store: PlayerStore,
    private val eventEmitter: InternalEventEmitter,
    private val playerConfig: PlayerConfig,
    private val timeService: TimeService,
    private val adPlaybackEventSender: AdPlaybackCallbacks,
    private val adViewGroupHolder: ViewGroupHolder,
    private val advertisingFactory: AdProvider,
) : AdvertisingService, AdObserverList {

    private val componentFactory = DependencyFactoryProvider.createDependencyFactory()
    private var adVideoPlayer: VideoAdPlayer? = null

    /**
     * Falls back to 0.0 for time and -1.0 for duration when no ad core exists.
     */
    override val currentTime: Double get() = adVideoPlayer?.currentTime ?: 0.0
    override val duration: Double get() = adVideoPlayer?.duration ?: -1.0
    /**
     * The active check must come first because adPlayer and adScheduler are lateinit, and reading
     * them before initializeAdComponents throws UninitializedPropertyAccessException.
     */
    override val isAd: Boolean get() = isAdPlaybackActive() && adPlayer.isAd
    override val isPaused: Boolean get() = adVideoPlayer?.isPaused ?: false
    override val isPlaying: Boolean get() = adVideoPlayer?.isPlaying ?: false
    override val isPlayingAd: Boolean get() = isAdPlaybackActive() && adScheduler.isPlayingAd

    /**
     * Turns loader errors into a global AdError event through emitAdError.
     */
    private val adEventHandler = AdEventReceiver { scheduledAdItem, code, message, adConfig ->
        emitAdError(scheduledAdItem, code, message, adConfig)
    }
    /**
     * Filled through addObserver as components are created and emptied again by
     * releaseAdComponents.
     */
    override var observers: List<AdItemScheduler> = emptyList()

    /**
     * All four are assigned together in initializeAdComponents and may only be read once
     * isAdPlaybackActive returns true.
     */
    private lateinit var adLoader: AdLoader
    private lateinit var adScheduler: AdSchedulerApi
    private lateinit var adPlayer: AdPlayer
    private lateinit var adViewHandler: AdVideoView

    private var disposed = false

    init {
        // Only the new view group is passed on to observers; the old one is ignored.
        adViewGroupHolder.callback = ::notifyObservers

        eventEmitter.on(PlayerEvent.AdBreakStarted::class, ::handleAdBreakStarted)
        eventEmitter.on(PlayerEvent.AdBreakFinished::class, ::handleAdBreakFinished)

        // Runs after the listeners are registered, so ads from the config are scheduled during
        // construction.
        scheduleConfiguredAds()
    }

    /**
     * Any renderer that also implements AdItemScheduler becomes an observer and so receives
     * container changes.
     */
    private fun createRenderers(adPlayer: VideoAdPlayer): Map<AdRendererType, AdLoader> {
        return advertisingFactory.createRenderers(adPlayer).also { renderers ->
            renderers.values.filterIsInstance<AdItemScheduler>()
                .forEach(this::addObserver)
        }
    }

    private fun createFrameRenderers(adPlayer: VideoAdPlayer): Map<AdRendererType, AdPlayer> {
        return advertisingFactory.createFrameRenderers(adPlayer).also { renderers ->
            renderers.values.filterIsInstance<AdItemScheduler>()
                .forEach(this::addObserver)
        }
    }

    fun notifyObservers(oldViewGroup: ViewGroup?, newViewGroup: ViewGroup?) {
        observers.forEach { scheduler ->
            scheduler.setContainer(newViewGroup)
        }
    }

    private fun handleAdBreakStarted(event: PlayerEvent.AdBreakStarted) {
        if (disposed) {
            return
        }
        // The filter stays installed for the whole break, until handleAdBreakFinished removes the
        // same function reference.
        eventEmitter.addFilter(::filterOutPlaybackEvents)
    }

    private fun handleAdBreakFinished(event: PlayerEvent.AdBreakFinished) {
        if (disposed) {
            return
        }

        // The ad core is only unloaded here, not destroyed, so later breaks reuse the same
        // components.
        adVideoPlayer?.unload()
        eventEmitter.removeFilter(::filterOutPlaybackEvents)
    }

    private fun initializeAdComponents() {
        // A second call returns here because adVideoPlayer is already set, so components are built
        // at most once per controller.
        if (isAdPlaybackActive()) {
            return
        }

        val playerCore = componentFactory.createPlayerCore(
            context,
            TweaksConfig(
                preferSoftwareDecodingForAds = playerConfig.tweaksConfig.preferSoftwareDecodingForAds,
            ),
        ).apply {
            // The new ad core starts with the main player's current volume and mute state.
            val volumeState = store.stateStore.volumeState.value
            setVolume(volumeState.volume)

            if (volumeState.muted) {
                mute()
            }
        }

        val adViewContainer = componentFactory.createAdViewContainer(
            context,
            playerCore,
            adViewGroupHolder.viewGroup,
        ).also(::addObserver)
        adViewHandler = adViewContainer

        val adLoader = PositionGroup(
            createRenderers(playerCore),
            eventEmitter,
        ).apply {
            setEventHandler(adEventHandler)
        }
        this.adLoader = adLoader

        val adPlayer = FrameAdPlayer(
            createFrameRenderers(playerCore),
            eventEmitter,
        )
        this.adPlayer = adPlayer

        val adScheduler = componentFactory.createAdManager(
            store,
            eventEmitter,
            scopeProvider,
            playerConfig,
            timeService,
            adLoader,
            adPlayer,
            adViewGroupHolder.viewGroup,
        ).also(::addObserver)
        this.adScheduler = adScheduler

        // adVideoPlayer is assigned last, so isAdPlaybackActive turns true only after every
        // lateinit field is set.
        playerCore.setCallbacks(adPlaybackEventSender)

        eventEmitter.emit(PlayerEvent.Info("Initialize ad playback components"))
        adVideoPlayer = playerCore
    }

    private fun isAdPlaybackActive(): Boolean {
        return !disposed &&
            adVideoPlayer != null
    }

    private fun releaseAdComponents() {
        // Returns early if nothing was built or the controller is disposed, which also keeps the
        // lateinit fields from being read uninitialized.
        if (!isAdPlaybackActive()) {
            return
        }

        adLoader.release()
        adScheduler.release()
        adPlayer.release()
        adVideoPlayer?.destroy()
        adVideoPlayer = null
        adViewHandler.dispose()
        observers = emptyList()
    }

    private fun scheduleConfiguredAds() {
        // An empty schedule returns before any ad component is created; scheduleAd can still build
        // them later.
        val adSchedule = playerConfig.advertisingConfig.schedule.takeIf { it.isNotEmpty() } ?: return
        initializeAdComponents()

        adSchedule
            .mapNotNull(advertisingFactory::createAdSource)
            .forEach(adScheduler::scheduleItem)
    }

    override fun dispose() {
        adViewGroupHolder.callback = null
        eventEmitter.off(::handleAdBreakStarted)
        eventEmitter.off(::handleAdBreakFinished)
        eventEmitter.removeFilter(::filterOutPlaybackEvents)
        releaseAdComponents()
        advertisingFactory.dispose()
        // disposed is set last because releaseAdComponents only runs while disposed is still
        // false.
        disposed = true
    }

    override fun mute() {
        // Forwarded only when an ad core exists; otherwise the call is ignored.
        adVideoPlayer?.mute()
    }

    override fun pause() {
        if (!isAdPlaybackActive()) {
            return
        }

        adPlayer.pause()
    }

    override fun play() {
        if (!isAdPlaybackActive()) {
            return
        }

        adPlayer.play()
        // The schedule is refreshed after playback resumes.
        adScheduler.refreshAdSchedule()
    }

    override fun scheduleAd(adItem: AdItem) {
        // Builds the ad components on the first call; later calls reuse them.
        initializeAdComponents()
        advertisingFactory.createAdSource(adItem)?.let { adScheduler.scheduleItem(it) }
    }

    override fun setVolume(volume: Int) {
        adVideoPlayer?.setVolume(volume)
    }

    override fun skipAd() {
        if (!isAdPlaybackActive()) {
            return
        }

        adPlayer.skip()
    }

    override fun unmute() {
        adVideoPlayer?.unmute()
    }

    /**
     * Sends a player event for global AdError
     */
    private fun emitAdError(
        scheduledAdItem: ScheduledAdItem?,
        code: Int,
        message: String?,
        adConfig: AdConfig?,
    ) {
        // A null scheduled item produces an AdError with a null adItem.
        val adItem = scheduledAdItem?.adItem

        eventEmitter.emit(
            PlayerEvent.AdError(
                adItem = adItem,
                code = code,
                message = message,
                adConfig = adConfig,
            ),
        )
    }
}
