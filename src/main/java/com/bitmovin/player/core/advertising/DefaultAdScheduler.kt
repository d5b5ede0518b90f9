/*
 * Keeps a sorted list of scheduled ad items and, driven by player events, hands each item to the
 * ad loader once its preload point is reached and to the ad player once it is due. Time, play,
 * first-frame and playback-finished events, along with adding an item or refreshing, all funnel
 * into updateAdSchedule, which either discards due items while casting or loads, flags and plays
 * them. A playlist transition clears the whole schedule. Each item carries the shared status
 * callback until it leaves the list, so an item reporting ERROR is dropped. release unsubscribes
 * the five handlers, cancels the coroutine scope and clears the schedule.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.cast.isCasting
import com.bitmovin.player.core.event.EventEmitter3
import com.bitmovin.player.core.latency.TimeService
import com.bitmovin.player.core.playback.isActive
import com.bitmovin.player.core.store.PlayerStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultAdScheduler(
    private val playerStore: PlayerStore,
    private val eventEmitter: EventEmitter3,
    scopeProvider: ScopeProvider,
    private val playerConfig: PlayerConfig,
    private val timeService: TimeService,
    private val adLoader: AdLoader,
    private val adPlayer: AdPlayer,
    private var adViewGroup: ViewGroup?,
) : AdSchedulerApi, AdItemScheduler {
    private val coroutineScope = scopeProvider.createMainScope()
    private var scheduledAdItems: List<ScheduledAdItem> = listOf()
    /**
     * This is the sort order for the schedule; its offset tracks the content duration, starting
     * from the duration known at construction.
     */
    private val contentTimeTracker = PositionComparator(timeService.getDuration())
    /**
     * This is a running count used as the number in each AdScheduled event; clearing the schedule
     * does not reset it.
     */
    private var adCounter: Int = 0
    /**
     * A single listener instance is shared by every item, so detach removes the same reference
     * that attach added.
     */
    private val callback = AdItemStatusListener { scheduledAdItem, adItemStatus ->
        onAdItemStatusChanged(scheduledAdItem, adItemStatus)
    }
    /**
     * This caches the answer for isPlayingAd; it is recomputed on every schedule update and reset
     * when the schedule is cleared.
     */
    private var isPlayingAd = false

    /**
     * The handlers are registered by function reference, and release passes the same references to
     * off.
     */
    init {
        eventEmitter.on(PlayerEvent.TimeChanged::class, ::onTimeChanged)
        eventEmitter.on(PlayerEvent.PlaybackFinished::class, ::onPlaybackFinished)
        eventEmitter.on(PlayerEvent.Play::class, ::onPlay)
        eventEmitter.on(PlayerEvent.RenderFirstFrame::class, ::onRenderFirstFrame)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class, ::onPlaylistTransition)
    }

    override fun setAdViewGroup(adViewGroup: ViewGroup?) {
        this.adViewGroup = adViewGroup
    }

    override fun schedule(scheduledAdItem: ScheduledAdItem) {
        addScheduledAdItem(scheduledAdItem)
    }

    override fun isPlayingAd(): Boolean {
        return isPlayingAd
    }

    /**
     * Re-evaluates the schedule at the current store time, with loading and playback both enabled.
     */
    override fun refreshAdSchedule() {
        updateAdSchedule(playerStore.playbackState.time.value, forceCheck = true)
    }

    private fun onAdItemStatusChanged(scheduledAdItem: ScheduledAdItem, status: AdItemStatus) {
        if (status == AdItemStatus.ERROR) {
            removeScheduledAdItem(scheduledAdItem)
        }
    }

    /**
     * The update runs in a coroutine on the main scope rather than inside the event callback, and
     * it is dropped once release cancels that scope.
     */
    private fun onTimeChanged(event: PlayerEvent.TimeChanged) {
        coroutineScope.launch {
            updateAdSchedule(event.time)
        }
    }

    private fun updateAdSchedule(time: Double, secondRun: Boolean = true, forceCheck: Boolean = true) {
        // A value of -1.0 from the time service means there is no known duration, so it is passed
        // on as null.
        val duration = timeService.getDuration()
            .takeUnless { it == -1.0 }

        // While casting, nothing is loaded or played and isPlayingAd is left unchanged; due items
        // are only discarded, and only if the tweak enables it.
        if (playerStore.castState.state.value.isCasting) {
            if (playerConfig.tweaksConfig.discardAdsWhileCasting) {
                destroyPlayedAdItems(time, duration)
            }
            return
        }

        // The schedule is re-sorted only when a known duration differs from the tracked offset.
        duration?.run(::updateContentDurationIfChanged)

        if (forceCheck) {
            loadDueAdItems(time, duration)
        }

        // Without a second run, only record whether an ad is currently due.
        if (secondRun) {
            // Set before playing, since due items leave the schedule once handed to the ad player.
            isPlayingAd = scheduledAdItems.any { it.isDueForPlayback(time, duration) }
            playDueAdItems(time, duration)
        } else {
            // This reads the store time and the raw duration rather than the passed values, so a
            // duration of -1.0 reaches isDue unchanged.
            isPlayingAd = scheduledAdItems.any {
                it.isDue(playerStore.playbackState.time.value, timeService.getDuration())
            }
        }
    }

    /**
     * Only items still NOT_LOADED whose preload point has been reached are passed to the loader.
     */
    private fun loadDueAdItems(time: Double, duration: Double?) {
        this.scheduledAdItems
            .filter { it.status == AdItemStatus.NOT_LOADED }
            .filter { scheduledAdItem ->
                scheduledAdItem.isPreloadDue(time, duration)
            }
            .forEach { adLoader.load(it) }
    }

    /**
     * The filter produces a snapshot, so removing items inside forEach does not disturb the
     * iteration. Each item is detached first, so its later status changes no longer reach this
     * scheduler.
     */
    private fun playDueAdItems(time: Double, duration: Double?) {
        this.scheduledAdItems
            .filter { scheduledAdItem ->
                scheduledAdItem.isDueForPlayback(time, duration)
            }
            .forEach { scheduledAdItem ->
                scheduledAdItem.detach(callback)
                this.scheduledAdItems = scheduledAdItems - scheduledAdItem
                adPlayer.play(scheduledAdItem)
            }
    }

    /**
     * Due items are marked DESTROYED and removed without being played, while items not yet due
     * stay scheduled.
     */
    private fun destroyPlayedAdItems(time: Double, duration: Double?) {
        this.scheduledAdItems
            .filter { scheduledAdItem ->
                scheduledAdItem.isDue(time, duration)
            }
            .forEach { scheduledAdItem ->
                scheduledAdItem.detach(callback)
                scheduledAdItem.status = AdItemStatus.DESTROYED
                scheduledAdItems = scheduledAdItems - scheduledAdItem
            }
    }

    private fun ScheduledAdItem.isDueForPlayback(time: Double, duration: Double?): Boolean {
        // Bitmovin and progressive ads are played without checking the ad view group
        val adRenderForcedAttached = this.rendererType == AdRendererType.Bitmovin ||
            this.rendererType == AdRendererType.Progressive
        // Renderer types other than Bitmovin and Progressive also need isRenderable to accept the
        // current view group, which may be null.
        return this.isDue(time, duration) && (adRenderForcedAttached || this.isRenderable(adViewGroup))
    }

    private fun onPlay(event: PlayerEvent.Play) {
        updateAdSchedule(event.time, forceCheck = true)
    }

    /**
     * Items are always checked for loading here but are played only when playback is active;
     * otherwise only isPlayingAd is refreshed.
     */
    private fun onRenderFirstFrame(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.RenderFirstFrame) {
        val playing = playerStore.playbackState.flag.value.isActive
        val time = playerStore.playbackState.time.value
        updateAdSchedule(time, secondRun = playing)
    }

    private fun onPlaylistTransition(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.PlaylistTransition) {
        clearAdSchedule()
    }

    private fun onPlaybackFinished(@Suppress("UNUSED_PARAMETER") event: PlayerEvent.PlaybackFinished) {
        // The content duration is used as the time, so every item positioned at or before the end
        // becomes due.
        updateAdSchedule(timeService.getDuration())
    }

    private fun addScheduledAdItem(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.attach(callback)
        this.scheduledAdItems = scheduledAdItems + scheduledAdItem
        // The list is re-sorted after every add, so it stays ordered by contentTimeTracker.
        this.scheduledAdItems = scheduledAdItems.sortedWith(contentTimeTracker)
        // The pre-increment makes the first event carry 1.
        eventEmitter.emit(PlayerEvent.AdScheduled(++adCounter))

        // When playback is not active, the new item is neither loaded nor played and only counts
        // toward isPlayingAd.
        val canPlay = playerStore.playbackState.flag.value.isActive
        updateAdSchedule(time = playerStore.playbackState.time.value, secondRun = canPlay, forceCheck = canPlay)
    }

    private fun updateContentDurationIfChanged(duration: Double) {
        if (duration != contentTimeTracker.offset) {
            updateTrackedContentTime(duration)
        }
    }

    private fun updateTrackedContentTime(duration: Double) {
        contentTimeTracker.offset = duration
        scheduledAdItems = scheduledAdItems.sortedWith(contentTimeTracker)
    }

    /**
     * This is reached for items that report ERROR; once detached and removed, they are never
     * loaded or played by this scheduler.
     */
    private fun removeScheduledAdItem(scheduledAdItem: ScheduledAdItem) {
        scheduledAdItem.detach(callback)
        this.scheduledAdItems = scheduledAdItems - scheduledAdItem
    }

    /**
     * Every item is detached before the list is dropped, then the loader is cleared and an Info
     * event is emitted.
     */
    fun clearAdSchedule() {
        this.scheduledAdItems.forEach { it.detach(callback) }
        this.scheduledAdItems = listOf()
        this.adLoader.clear()
        isPlayingAd = false

        eventEmitter.emit(PlayerEvent.Info("Cleared ad schedule"))
    }

    override fun release() {
        eventEmitter.off(::onTimeChanged)
        eventEmitter.off(::onPlaybackFinished)
        eventEmitter.off(::onPlay)
        eventEmitter.off(::onRenderFirstFrame)
        eventEmitter.off(::onPlaylistTransition)
        // The scope is cancelled before clearing, so any time update that has not yet run is
        // dropped.
        coroutineScope.cancel()
        clearAdSchedule()
    }
}
