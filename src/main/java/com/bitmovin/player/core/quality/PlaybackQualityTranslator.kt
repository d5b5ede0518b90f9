/*
 * Turns video format changes from the player into quality entries in the store, and emits
 * PlayerEvent.VideoPlaybackQualityChanged whenever the store's video quality changes. The
 * analytics listener and the active-source collector each convert a Format to a VideoQuality with
 * the active source's config and dispatch AddToAvailable. A separate collector reads the store's
 * quality back and emits an event carrying the previous and new values. Everything starts in init
 * and stops in dispose.
 */
package com.bitmovin.player.core.quality

import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.format.toVideoQuality
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.store.PlayerStore
import com.bitmovin.player.core.store.VideoPlaybackQualityAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class PlaybackQualityTranslator(
    scopeProvider: ScopeProvider,
    private val store: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val eventEmitter: EventEmitter,
    private val exoPlayer: AnalyticsSink,
) : Disposable {
    private val scope = scopeProvider.createMainScope()
    private var disposed = false
    /**
     * Last quality emitted; it stays null until the first event, so that event has a null old
     * value.
     */
    private var videoQuality: VideoQuality? = null
    /**
     * Recomputed on every access, so conversions always use the config of the source active at
     * that moment.
     */
    private val sourceConfig: SourceConfig get() = sourceProvider[store.playbackState.activeSourceType.value].config

    private val analyticsListener = object : AnalyticsListener {
        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?,
        ) {
            if (disposed) return
            // Formats are ignored unless the event time's g and c fields are equal.
            if (eventTime.g != eventTime.c) return
            val videoQuality = format.toVideoQuality(sourceConfig)
            store.dispatch(VideoPlaybackQualityAction.AddToAvailable(videoQuality))
        }
    }

    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
        setPlaybackVideoQualityOnActiveSourceChange()
        emitVideoPlaybackQualityChangedOnStoreUpdate()
    }

    private fun emitVideoPlaybackQualityChangedOnStoreUpdate() {
        scope.launch {
            store.playbackState.videoQuality.changes
                .filterNotNull()
                .collect { newVideoQuality ->
                    eventEmitter.emit(
                        PlayerEvent.VideoPlaybackQualityChanged(
                            videoQuality,
                            newVideoQuality,
                        ),
                    )
                    // Updated only after emitting, so each event pairs the previous quality with
                    // the new one.
                    videoQuality = newVideoQuality
                }
        }
    }

    private fun setPlaybackVideoQualityOnActiveSourceChange() {
        scope.launch {
            store.playbackState.activeSourceType.changes
                .collect {
                    // With no current video format, a source switch dispatches nothing.
                    val currentFormat = exoPlayer.videoFormat ?: return@collect
                    val videoQuality = currentFormat.toVideoQuality(sourceConfig)
                    store.dispatch(VideoPlaybackQualityAction.AddToAvailable(videoQuality))
                }
        }
    }

    override fun dispose() {
        // Set first so any listener callback arriving during removal returns early; cancelling the
        // scope then stops both collectors.
        disposed = true
        exoPlayer.removeAnalyticsListener(analyticsListener)
        scope.cancel()
    }
}
