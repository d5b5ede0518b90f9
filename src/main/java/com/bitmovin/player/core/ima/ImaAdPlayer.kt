/*
 * Drives IMA ad playback for the player. Scheduled ad items are queued and taken one at a time as
 * the current item, which is either started at once or started after it finishes loading, while
 * content playback is suspended and resumed around it. A shared status listener waits for items
 * that are still loading. Per-item coroutines collect IMA ad events and errors from the relay
 * provider and turn them into player events through the event sender. Play, PlaybackFinished and
 * cast-state changes trigger scheduling again or discard the current ad; release must come last,
 * because it cancels the scope and destroys the remaining items.
 */
package com.bitmovin.player.core.ima

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.bitmovin.player.api.advertising.ima.ImaUiType
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.VideoAdPlayer2
import com.bitmovin.player.core.advertising.AdConfig2
import com.bitmovin.player.core.advertising.AdItemStatus
import com.bitmovin.player.core.advertising.AdItemStatusListener
import com.bitmovin.player.core.advertising.AdItemStatusUtils
import com.bitmovin.player.core.advertising.AdItemScheduler
import com.bitmovin.player.core.advertising.AdPlayer
import com.bitmovin.player.core.advertising.ScheduledAdItem
import com.bitmovin.player.core.casting.CastState
import com.bitmovin.player.core.casting.CastStateUtils
import com.bitmovin.player.core.contentduration.AdContentDurationReplacer
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.internal.ThreadingUtil
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.store.PlaybackStateUtils
import com.bitmovin.player.core.store.PlayerStore
import com.google.ads.interactivemedia.v3.api.Ad
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ImaAdPlayer(
    private val adPlayer: VideoAdPlayer2,
    private val store: PlayerStore,
    scopeProvider: ScopeProvider,
    private val eventEmitter: EventEmitter3,
    private val playerConfig: PlayerConfig,
    private val adConfig: AdConfig2,
    private val timeService: TimeService,
    private val playbackService: PlaybackService,
    private val eventSender: AdEventSender,
    private val adEventRelayProvider: ImaAdEventRelayProvider,
    private val adsManagerProvider: ImaAdsManagerProvider,
) : AdPlayer, AdItemScheduler {
    /**
     * Runs the cast-state collector and every ad-event collector; cancelling it in release stops
     * all of them together.
     */
    private val scope = scopeProvider.createMainScope("ImaPlayer")

    /**
     * FIFO of items waiting to become currentAdItem; scheduleNextAdItem polls it, and
     * AD_BREAK_READY puts the same item back in.
     */
    private val adItemQueue = LinkedBlockingQueue<ScheduledAdItem>()

    /**
     * Reads the store on each access, so it always reflects the current cast state rather than a
     * value captured at construction.
     */
    private val isCasting: Boolean
        get() = CastStateUtils.isCasting(store.cast.current.value)

    /**
     * Set only through setCallback; while it is null, startAdPlayback skips onAdStarted but still
     * starts the ads manager.
     */
    private var callback: AdPlayerCallback? = null

    // States
    private var released = false
    private var adPaused = false
    /**
     * Set by CONTENT_PAUSE_REQUESTED or markContentPauseRequested; finishAdBreak sends
     * AdBreakFinished only while it is set and then clears it, so each break end is reported at
     * most once.
     */
    private var contentPauseRequested = false
    /**
     * Keeps isAd() true between playAdAtCuePoint releasing the item and AD_BREAK_READY or
     * AD_BREAK_FETCH_ERROR, a gap in which currentAdItem is null.
     */
    private var adBreakPending = false
    /**
     * Set on PlaybackFinished and cleared on Play; while it is true, resumeContentPlayback does
     * nothing.
     */
    private var playbackFinished = false

    // Only allow resuming the content if there is no explicit reason to prevent it.
    private var resumeAllowed = true

    /**
     * At most one item is active; scheduleNextAdItem pulls a new one only while this is null.
     */
    private var currentAdItem: ScheduledAdItem? = null

    init {
        registerPlayerListeners()

        // Connecting and Connected both discard the current ad, so a discard can happen before the
        // session is fully up.
        scope.launch {
            store.cast.current.flow.collect {
                when (it) {
                    CastState.Connecting, CastState.Connected -> discardAdForCasting()
                    else -> Unit // No-op
                }
            }
        }
    }

    fun setCallback(callback: AdPlayerCallback) {
        this.callback = callback
    }

    /**
     * Lets code outside the event flow mark the break, so that finishAdBreak reports
     * AdBreakFinished.
     */
    fun markContentPauseRequested() {
        contentPauseRequested = true
    }

    fun onContentResumeRequested() {
        finishAdBreak()
    }

    /**
     * A null item yields a null manager, so callers acting on currentAdItem do nothing when no ad
     * is active.
     */
    private fun getAdsManager(adItem: ScheduledAdItem?): AdsManager? =
        adItem?.let { adsManagerProvider.createAdsManager(it) }

    private fun registerPlayerListeners() {
        val eventEmitter = eventEmitter

        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
    }

    /**
     * VAST managers are destroyed; any other manager only discards its ad break. currentAdItem
     * itself is left set here, and scheduleNextAdItem clears it after calling this.
     */
    private fun discardCurrentAd() {
        currentAdItem?.let { adItem ->
            getAdsManager(adItem)?.let { adsManager ->
                if (adsManager.isVastAd) {
                    adsManager.destroy()
                } else {
                    adsManager.discardAdBreak()
                }

                // Only a linear ad is cleared from the item; a non-linear ad stays attached.
                adItem.ad?.let { ad -> if (ad.isLinear) adItem.ad = null }

                val infoMessage = "The IMA ad break ${adItem.adItem} was discarded."
                AdsLoggerHolder.get().info(infoMessage)
                eventEmitter.emit(PlayerEvent.Info(infoMessage))
            }
        }
    }

    private fun discardAdForCasting() {
        // Without a current ad there is nothing to discard, so resumeAllowed stays true.
        getAdsManager(currentAdItem) ?: return
        // Makes the next finishAdBreak skip resuming content once, and that call then sets the
        // flag back to true.
        resumeAllowed = false

        discardCurrentAd()
        val message = "Discarding current ad because a cast session is started. " +
            "Ad playback is not supported during casting."
        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.AdDiscarded,
                message = message,
            ),
        )
    }

    /**
     * Items that need the content paused are prepared and started directly. Otherwise the first
     * cue point at or before the content position plays the item. Example: cue points [0, 30, -1]
     * at position 12 match 0, so the item plays. Cue points [30, -1] at position 5 with a duration
     * of 60 resolve to 30 and 60, both later than 5, so the item is dropped and the next one is
     * scheduled.
     */
    private fun playAdAtCuePoint(adItem: ScheduledAdItem) {
        if (adItem.isContentPauseNeeded) {
            adItem.prepare()
            startAdPlayback(adItem)
            return
        }

        val contentPosition = store.playbackState.currentTime.value
        // A negative duration is treated as infinite, so a negative (post-roll) cue point never
        // matches while the duration is unknown.
        val contentDuration = timeService.duration.takeIf { it >= 0.0 } ?: Double.POSITIVE_INFINITY
        getAdsManager(adItem)?.adCuePoints?.forEach { cuePoint ->
            // Negative cue points are placed at the end of the content
            val resolvedCuePoint = if (cuePoint < 0f) {
                contentDuration.toFloat()
            } else {
                cuePoint
            }
            if (resolvedCuePoint <= contentPosition) {
                // Marks the break as pending only if it has not started yet; otherwise isAd()
                // relies on the queue and currentAdItem alone.
                adBreakPending = !adItem.isAdBreakStarted
                adItem.play()
                // The item is released as current so that AD_BREAK_READY can enqueue it again and
                // scheduleNextAdItem can take it.
                currentAdItem = null

                return
            }
        }

        currentAdItem = null
        scheduleNextAdItem()
    }

    /**
     * The callback hears of the start before the manager starts, and the start itself is run on
     * the main thread via mainHandler.
     */
    private fun startAdPlayback(adItem: ScheduledAdItem) {
        val adsManager = getAdsManager(adItem) ?: return

        callback?.onAdStarted(adItem)
        ThreadingUtil.runOnMainThread(mainHandler) {
            adsManager.start()
        }
    }

    /**
     * The queue is unbounded, so add always succeeds.
     */
    private fun enqueueAdItem(adItem: ScheduledAdItem) =
        adItemQueue.add(adItem)

    /**
     * One shared listener is attached to items that are not yet loaded. On LOADED it subscribes to
     * the item's events and starts the current ad. On any terminal state it drops the item and
     * moves to the next one. In both cases content resumes only if no ad remains in play.
     */
    private val adItemListener = object : AdItemStatusListener {

        override fun onAdItemStatusChanged(adItem: ScheduledAdItem, adItemStatus: AdItemStatus) {
            when {
                adItemStatus == AdItemStatus.LOADED -> {
                    // Detaches first, so later status changes of this item do not run this handler
                    // again.
                    adItem.removeListener(this)
                    setupListenerForAd(adItem)
                    startCurrentAd()
                    if (!isAd()) {
                        resumeContentPlayback()
                    }
                }

                AdItemStatusUtils.isTerminal(adItemStatus) -> {
                    adItem.removeListener(this)
                    currentAdItem = null
                    scheduleNextAdItem()
                    if (!isAd()) {
                        resumeContentPlayback()
                    }
                }
            }
        }
    }

    /**
     * Launches two collectors per call, one for IMA events and one for errors. Each call adds new
     * collectors, and both ignore values once release has set released.
     */
    private fun setupListenerForAd(adItem: ScheduledAdItem) {
        val adEventRelay = adEventRelayProvider.getStatusFlows(adItem.adItem)

        scope.launch {
            adEventRelay
                .eventFlow
                .collect {
                    if (released) {
                        return@collect
                    }

                    handleAdEventType(adItem, it)
                }
        }

        scope.launch {
            adEventRelay
                .statusFlow
                .collect {
                    if (released) {
                        return@collect
                    }

                    handleAdError(adItem, it)
                }
        }
    }

    /**
     * Queues the given [ScheduledAdItem] for playback, unless it is already in a terminal state.
     *
     * @param adItem a [ScheduledAdItem], that needs to be played.
     */
    override fun onAdItemScheduled(adItem: ScheduledAdItem) {
        // Items already in a terminal state are dropped without being queued.
        if (AdItemStatusUtils.isTerminal(adItem.status)) {
            return
        }
        // Already-loaded items never reach adItemListener's LOADED branch, so their event
        // collectors are set up here instead.
        if (adItem.status == AdItemStatus.LOADED) {
            setupListenerForAd(adItem)
        }
        enqueueAdItem(adItem)
        scheduleNextAdItem()
    }

    /**
     * Discards the current ad if it was not loaded into the given view group.
     */
    override fun onAdViewGroupChanged(viewGroup: ViewGroup?) {
        // Does nothing when no ad is active.
        val adItem = currentAdItem ?: return

        // The ad is discarded and a warning is emitted, but currentAdItem stays set.
        if (!adItem.isInViewGroup(viewGroup)) {
            discardCurrentAd()
            val message = "Discarding current ad because the ad view group changed since the ad was loaded."
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.AdDiscarded,
                    message = message,
                ),
            )
        }
    }

    /**
     * @return `true`, if the [AdPlayer] is still playing an ad or waiting for an ad to start playing.
     */
    override fun isAd() = adBreakPending || currentAdItem != null || adItemQueue.isNotEmpty()

    /**
     * Pauses the current ad.
     */
    override fun pause() {
        // Does nothing when no ad is active; play() below behaves the same way.
        getAdsManager(currentAdItem)?.pause()
    }

    /**
     * Resumes the current ad.
     */
    override fun play() {
        getAdsManager(currentAdItem)?.resume()
    }

    /**
     * Cleans up all resources and destroys the current and queued ad items.
     */
    override fun release() {
        // Set before cancelling, so any collector still running drops further values; then
        // listeners are removed, the scope is cancelled, and the current and queued items are
        // marked DESTROYED.
        released = true
        unregisterPlayerListeners()
        scope.cancel()
        currentAdItem?.status = AdItemStatus.DESTROYED
        destroyQueuedAdItems()
    }

    /**
     * If possible, this will cause the current ad to be skipped.
     */
    override fun skip() {
        // skip returns Unit, so the also block runs whenever a manager exists and clears only a
        // linear ad.
        getAdsManager(currentAdItem)
            ?.skip()
            ?.also {
                currentAdItem?.let { adItem ->
                    adItem.ad?.let { ad -> if (ad.isLinear) adItem.ad = null }
                }
            }
    }

    /**
     * Used by startAdPlayback to post the manager start onto the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Ignored while casting; otherwise clears the finished flag so content may resume again, and
     * tries to start a queued ad.
     */
    private fun onPlay(event: PlayerEvent.Play) {
        if (isCasting) return

        playbackFinished = false
        scheduleNextAdItem()
    }

    /**
     * Ignored while casting; otherwise blocks content resumes and gives queued ads, such as
     * post-rolls, a chance to start.
     */
    private fun onPlaybackFinished(event: PlayerEvent.PlaybackFinished) {
        if (isCasting) return

        playbackFinished = true
        scheduleNextAdItem()
    }

    /**
     * Converts the IMA error into PlayerEvent.AdError using its numeric code, its message and the
     * item's ad break.
     */
    private fun handleAdError(adItem: ScheduledAdItem, adErrorEvent: AdErrorEvent) {
        eventSender.sendAdError(
            createAdErrorEvent(
                adItem = adItem.adItem,
                adError = adErrorEvent.error,
                adConfig = adItem.adBreak,
            ),
        )
    }

    private fun handleAdEventType(adItem: ScheduledAdItem, adEvent: AdEvent) {
        when (adEvent.type) {
            // Reports the break start and sets the flag so that finishAdBreak later reports its
            // end.
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                notifyAdBreakStarted()
                contentPauseRequested = true
            }

            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> finishAdBreak()
            // The pending break is ready: the item goes back into the queue and, once current,
            // passes through the LOADED path again.
            AdEvent.AdEventType.AD_BREAK_READY -> {
                adBreakPending = false
                enqueueAdItem(adItem)
                scheduleNextAdItem()
            }

            // A failed fetch ends the break the same way a content-resume request does, after
            // clearing the pending flag so that isAd() can become false.
            AdEvent.AdEventType.AD_BREAK_FETCH_ERROR -> {
                adBreakPending = false
                finishAdBreak()
            }

            AdEvent.AdEventType.STARTED -> {
                adPaused = true

                val ad = adEvent.ad
                // Runs before sendAdStarted, so currentAdItem.ad already holds the converted ad
                // when the start is reported.
                applyAdMetadata(adEvent)
                applyImaUiSettings(ad)
                eventSender.sendAdStarted(
                    duration = ad.duration,
                    skipOffset = ad.skipTimeOffset,
                    adItem = currentAdItem,
                )
            }

            AdEvent.AdEventType.COMPLETED -> {
                eventSender.sendAdCompleted(currentAdItem)
                // Clearing the ad after the event has been sent leaves the item's ad break in
                // place for finishAdBreak.
                currentAdItem?.ad = null
            }

            AdEvent.AdEventType.SKIPPED -> {
                eventSender.sendAdSkipped(currentAdItem)
                currentAdItem?.ad = null
            }

            AdEvent.AdEventType.CLICKED -> eventSender.sendAdClicked(currentAdItem?.ad?.clickThroughUrl)
            AdEvent.AdEventType.TAPPED -> togglePauseResume(adItem)
            AdEvent.AdEventType.RESUMED -> adPaused = true
            AdEvent.AdEventType.PAUSED -> adPaused = false
            // Marks the item DESTROYED, so scheduleNextAdItem skips it if it is polled again.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> adItem.status = AdItemStatus.DESTROYED
            AdEvent.AdEventType.MIDPOINT -> eventSender.sendAdQuartile(AdQuartile.MidPoint)
            AdEvent.AdEventType.FIRST_QUARTILE -> eventSender.sendAdQuartile(AdQuartile.FirstQuartile)
            AdEvent.AdEventType.THIRD_QUARTILE -> eventSender.sendAdQuartile(AdQuartile.ThirdQuartile)
            else -> Unit
        }
    }

    /**
     * VAST ads start immediately; all other ads go through the cue-point check.
     */
    private fun startCurrentAd() {
        val adItem = currentAdItem ?: return
        val adsManager = getAdsManager(adItem)
        if (adsManager?.isVastAd == true) {
            startAdPlayback(adItem)
        } else {
            playAdAtCuePoint(adItem)
        }
    }

    private fun togglePauseResume(adItem: ScheduledAdItem) {
        val adsManager = getAdsManager(adItem)
        if (adPaused) adsManager?.pause() else adsManager?.resume()
        adPaused = !adPaused
    }

    /**
     * Conversion problems reported by toAd are emitted as AdvertisingGeneral warnings instead of
     * failing the start.
     */
    private fun applyAdMetadata(adEvent: AdEvent) {
        val ad = adEvent.ad
        val adObject = ad.toAd(currentAdItem?.sourceConfig) { message ->
            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.AdvertisingGeneral,
                    message = message,
                ),
            )
        }

        currentAdItem?.ad = adObject
    }

    private fun notifyAdBreakStarted() {
        eventSender.sendAdBreakStarted(currentAdItem?.adBreak)
    }

    /**
     * Applies the content-duration replacement for the current item, then captures its ad break
     * before both the break and the item are cleared.
     */
    private fun finishAdBreak() {
        currentAdItem?.let {
            AdContentDurationReplacer.replace(it, store, timeService, playbackService) {
                eventEmitter.emit(PlayerEvent.Info("Applied ad content duration replacement."))
            }
        }

        val adBreak = currentAdItem?.adBreak

        currentAdItem?.adBreak = null
        currentAdItem = null

        if (contentPauseRequested) {
            contentPauseRequested = false
            eventSender.sendAdBreakFinished(adBreak)
        }

        adPlayer.onAdBreakFinished()

        // resumeAllowed is false only after a cast discard; in that case content stays paused this
        // once and the flag is reset.
        if (resumeAllowed) {
            scheduleNextAdItem()
            // The `scheduleNextAdItem` might have started a new Ad, check if there is
            // an ad playing before we start the playback.
            if (!isAd()) {
                // Content resumes only when scheduling started no other ad and no break is
                // pending.
                resumeContentPlayback()
            }
        } else {
            AdsLoggerHolder.get().info("Resume after ad was prevented.")
            // Allow resuming next time
            resumeAllowed = true
        }
    }

    /**
     * Emits warnings only. Under ImaUiType.Disabled the ad's own isUiDisabled decides, while Ima
     * counts as disabled, so no warning follows. A second warning is sent when preferred UI
     * elements are configured and their set differs from the ad's set; a null preference never
     * warns.
     */
    private fun applyImaUiSettings(ad: Ad) {
        val uiDisabled = when (adConfig.imaUiSettings.uiType) {
            ImaUiType.Disabled -> ad.isUiDisabled
            ImaUiType.Ima -> true
        }

        val preferredUiElements = adConfig
            .imaUiSettings
            .uiElements
            ?.map(ImaUiElement::toUiElement)
            ?.toSet()

        val disableUiUsed = preferredUiElements == null || preferredUiElements == ad.uiElements.toSet()

        if (!uiDisabled) {
            val disableUiFailedWarning = PlayerEvent.Warning(
                code = PlayerWarningCode.DisablingImaUiFailed,
                message = "It is not possible to disable the IMA UI for the current Ad, " +
                    "but the player was configured to disabling it if possible.",
            )

            eventEmitter.emit(disableUiFailedWarning)
        }

        if (!disableUiUsed) {
            val applyingPreferredUiElementsFailed = PlayerEvent.Warning(
                code = PlayerWarningCode.ApplyingImaUiElementPreferenceFailed,
                message = "It is not possible to apply the preferred IMA UI elements.",
            )

            eventEmitter.emit(applyingPreferredUiElementsFailed)
        }
    }

    private fun createAdErrorEvent(adItem: AdItem, adError: AdError, adConfig: AdConfig?) =
        PlayerEvent.AdError(adItem, adError.errorCodeNumber, adError.message, adConfig)

    private fun suspendContentPlayback() {
        PlaybackStateUtils.suspend(store, eventEmitter, false)
    }

    /**
     * Stays paused after playback finished, so an ad ending after the content does not restart it.
     */
    private fun resumeContentPlayback() {
        if (playbackFinished) return

        PlaybackStateUtils.resume(store, eventEmitter)
    }

    /**
     * Keeps a single active item. Items in an error or destroyed state, and items discarded while
     * casting, are skipped by recursion. Example: queue [A in ERROR, B LOADED]: A is polled and
     * cleared, and the recursive call makes B current and starts it.
     */
    private fun scheduleNextAdItem() {
        if (currentAdItem != null) {
            return
        }
        if (adItemQueue.peek() == null) {
            return
        }

        currentAdItem = adItemQueue.poll()
        currentAdItem?.let { adItem ->
            if (isCasting && playerConfig.tweaksConfig.discardAdsWhileCasting) {
                discardCurrentAd()
                currentAdItem = null
                scheduleNextAdItem()
                return
            }

            val adsManager = getAdsManager(currentAdItem)

            when (adItem.status) {
                AdItemStatus.LOADED -> {
                    // Content playback is suspended before starting VAST ads or ads that need the content paused.
                    if (adsManager?.isVastAd == true || adItem.isContentPauseNeeded) {
                        suspendContentPlayback()
                    }
                    startCurrentAd()
                }

                // The ad cannot start yet, so the listener waits for it to load while content is
                // suspended.
                AdItemStatus.NOT_LOADED, AdItemStatus.LOADING -> {
                    adItem.addListener(adItemListener)
                    suspendContentPlayback()
                }

                AdItemStatus.ERROR, AdItemStatus.DESTROYED -> {
                    currentAdItem = null
                    scheduleNextAdItem()
                }
            }
        }
    }

    /**
     * Drains the queue and marks every remaining item DESTROYED.
     */
    private fun destroyQueuedAdItems() {
        while (adItemQueue.peek() != null) {
            adItemQueue.poll()?.let {
                it.status = AdItemStatus.DESTROYED
            }
        }
    }

    /**
     * Removes the same function references that registerPlayerListeners added.
     */
    private fun unregisterPlayerListeners() {
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onPlaybackFinished)
    }
}
