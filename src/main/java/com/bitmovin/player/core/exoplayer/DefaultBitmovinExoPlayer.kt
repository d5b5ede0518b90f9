/*
 * Wraps a media3 ExoPlayer built from the injected track selector, load control, bandwidth meter
 * and analytics collector, and sends nearly every call through runOnAppThread so it runs
 * synchronously on the player's application looper. Listener sets are kept locally as well as on
 * the player, so they can be detached on release. Metadata decoded by the renderers is passed on
 * through a main coroutine scope, while render-frame callbacks are invoked directly on the
 * renderer's thread. The init block builds the renderers factory, then the player, and then
 * applies default parameters through the same setters used afterwards.
 */
package com.bitmovin.player.core.exoplayer

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder

import androidx.media3.common.AudioAttributes
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.video.VideoFrameMetadataListener

import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.bandwidth.BitmovinBandwidthMeter
import com.bitmovin.player.core.providers2.DependencyFactory
import com.bitmovin.player.core.providers2.DependencyFactoryProvider
import com.bitmovin.player.core.metadata.MetadataListener
import com.bitmovin.player.core.renderer.BitmovinRenderersFactory
import com.bitmovin.player.core.store.MainContent
import com.bitmovin.player.core.trackselection.CodecPriorityTrackSelector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Player adapter whose loadControl, analytics collector and surfaces stay tied to the one
 * ExoPlayer instance created in init.
 */
internal class DefaultBitmovinExoPlayer(
    context: Context,
    store: MainContent,
    scopeProvider: ScopeProvider,
    trackSelector: CodecPriorityTrackSelector,
    private var loadControl: AdPlaybackHandler,
    private val analyticsCollector: AnalyticsSink,
    bandwidthMeter: BitmovinBandwidthMeter,
    exoPlayerConfig: ExoPlayerConfig,
) : BitmovinExoPlayer {

    /**
     * Reads the config field each time the renderers invoke it, rather than capturing the value
     * once at construction.
     */
    private val rendererFlagProvider: () -> Boolean = { exoPlayerConfig.rendererFlag }

    private val deviceDescriptions: List<DeviceDescription> = exoPlayerConfig.deviceDescriptions

    private val dependencyFactory: DependencyFactory = DependencyFactoryProvider.getDependencyFactory()

    private val mainScope: CoroutineScope = scopeProvider.createMainScope()

    /**
     * Lazy because exoPlayer is only assigned partway through init; the first runOnAppThread call
     * in init is after the build, so it binds the dispatcher to the built player's application
     * looper.
     */
    private val appThreadDispatcher: MainCoroutineDispatcher by lazy {
        dependencyFactory.createDispatcher(exoPlayer.applicationLooper, "ExoPlayer app thread dispatcher")
    }

    /**
     * The listener and callback sets are immutable and replaced on each change, so any loop over
     * them works on a snapshot, and adding the same listener twice keeps one entry.
     */
    private var analyticsListeners: Set<AnalyticsListener> = emptySet()
    private var metadataCallbacks: Set<MetadataListener> = emptySet()
    private var eventListeners: Set<Player.Listener> = emptySet()
    private var renderFrameCallbacks: Set<() -> Unit> = emptySet()

    /**
     * The surface setters clear one of these whenever they set the other, so at most one surface
     * target is remembered.
     */
    private var surfaceHolder: SurfaceHolder? = null
    private var videoSurface: Surface? = null
    /**
     * Set by release; afterwards the guarded registration methods and
     * setVideoFrameMetadataListener return without doing anything.
     */
    private var released = false

    // Forwards decoded metadata to all registered callbacks on the main scope
    private val metadataDecodedCallback: (Metadata, Double, Int) -> Unit = { metadata, adjustment, id ->
        val index = analyticsCollector.getSourceIndex(id)
        mainScope.launch {
            // The set is read when the coroutine runs, so callbacks added or removed between
            // decode and delivery are taken into account.
            metadataCallbacks.forEach {
                it.onMetadata(metadata, adjustment, index)
            }
        }
    }

    /**
     * Runs on whichever thread the renderer calls it from; there is no dispatch to the main or app
     * thread.
     */
    private val renderFrameCallback: () -> Unit = {
        renderFrameCallbacks.forEach { it() }
    }

    private val renderersFactory: BitmovinRenderersFactory

    private val exoPlayer: ExoPlayer

    init {
        val factory = dependencyFactory.createRenderersFactory(
            context,
            metadataDecodedCallback,
            renderFrameCallback,
            rendererFlagProvider,
            deviceDescriptions,
        )
        // Only when the config flag is set is the default codec selection replaced by
        // BitmovinMediaCodecSelector.
        if (exoPlayerConfig.useCustomMediaCodecSelector) {
            factory.setMediaCodecSelector(BitmovinMediaCodecSelector())
        }
        renderersFactory = factory

        // Lazy preparation starts off but is overridden on every setMediaSources call; the
        // handleAudioFocus flag decides whether the player manages audio focus for the default
        // attributes.
        exoPlayer = dependencyFactory.createExoPlayerBuilder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .setUseLazyPreparation(false)
            .setAnalyticsCollector(analyticsCollector)
            .setAudioAttributes(AudioAttributes.DEFAULT, exoPlayerConfig.handleAudioFocus)
            .setHandleAudioBecomingNoisy(exoPlayerConfig.handleAudioBecomingNoisy)
            .build()

        // Registers whatever is currently in the local listener sets on the newly built player.
        reattachListeners()

        if (videoSurface != null) {
            runOnAppThread {
                exoPlayer.setVideoSurface(videoSurface)
            }
        } else if (surfaceHolder != null) {
            runOnAppThread {
                exoPlayer.setVideoSurfaceHolder(surfaceHolder)
            }
        }

        // Each default goes through the public setter and therefore through runOnAppThread on the
        // application looper.
        setPlaybackParameters(PlaybackParameters.DEFAULT)

        // Example: unmuted level 75 gives 0.75; a muted state gives 0 whatever the level;
        // setVolume clamps level 150 to 1.0.
        setVolume(
            if (store.playerState.volume.value.isMuted) {
                0f
            } else {
                store.playerState.volume.value.level / 100f
            },
        )

        // The player always starts paused, whatever state it is in before this call.
        setPlayWhenReady(false)

        setSeekParameters(SeekParameters.DEFAULT)
    }

    /**
     * release calls this only after releaseInternal, so detachListeners still sees every
     * registered listener.
     */
    private fun clearListeners() {
        analyticsListeners = emptySet()
        metadataCallbacks = emptySet()
        eventListeners = emptySet()
    }

    private fun reattachListeners() {
        analyticsListeners.forEach { listener ->
            exoPlayer.addAnalyticsListener(listener)
        }

        eventListeners.forEach { listener ->
            exoPlayer.addListener(listener)
        }
    }

    private fun detachListeners() {
        analyticsListeners.forEach { listener ->
            exoPlayer.removeAnalyticsListener(listener)
        }

        eventListeners.forEach { listener ->
            exoPlayer.removeListener(listener)
        }
    }

    /**
     * The listeners are removed on the calling thread; only release itself is posted to the app
     * thread.
     */
    private fun releaseInternal() {
        detachListeners()
        runOnAppThread {
            exoPlayer.release()
        }
    }

    /**
     * Read directly without hopping to the app thread, unlike most getters here.
     */
    override fun getAudioFormat(): Format? = exoPlayer.audioFormat

    override fun getBufferedPosition(): Long = runOnAppThread { exoPlayer.bufferedPosition }

    override fun getCurrentPosition(): Long = runOnAppThread { exoPlayer.currentPosition }

    override fun getCurrentTimeline(): Timeline = runOnAppThread { exoPlayer.currentTimeline }

    override fun getCurrentTrackSelections(): TrackSelectionArray = runOnAppThread { exoPlayer.currentTrackSelections }

    override fun getDuration(): Long = runOnAppThread { exoPlayer.duration }

    override fun getPlaybackState(): Int = runOnAppThread { exoPlayer.playbackState }

    override fun getCurrentPlaybackState(): Int = runOnAppThread { exoPlayer.playbackState }

    override fun getPlayWhenReady(): Boolean = runOnAppThread { exoPlayer.playWhenReady }

    override fun getPlaybackLooper(): Looper = exoPlayer.playbackLooper

    override fun getPlaybackParameters(): PlaybackParameters = runOnAppThread { exoPlayer.playbackParameters }

    /**
     * The nested runOnAppThread in getRendererCount runs inline, because the immediate dispatcher
     * is already on the app looper.
     */
    override fun getRendererCapabilities(): Array<RendererCapabilities> = runOnAppThread {
        (0 until getRendererCount()).map { idx ->
            exoPlayer.getRenderer(idx).capabilities
        }.toTypedArray()
    }

    override fun getRendererCount(): Int = runOnAppThread { exoPlayer.rendererCount }

    override fun getRendererType(index: Int): Int = runOnAppThread { exoPlayer.getRendererType(index) }

    override fun getVideoFormat(): Format? = exoPlayer.videoFormat

    override fun isCurrentMediaItemLive(): Boolean = runOnAppThread { exoPlayer.isCurrentMediaItemLive }

    /**
     * The order matters: the lazy flag must be set before the sources are replaced, and prepare
     * starts loading the new list.
     */
    override fun setMediaSources(mediaSourceList: List<MediaSource>, useLazyPreparation: Boolean) {
        runOnAppThread {
            exoPlayer.setUseLazyPreparation(useLazyPreparation)
            exoPlayer.setMediaSources(mediaSourceList)
            exoPlayer.prepare()
        }
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        runOnAppThread {
            exoPlayer.playWhenReady = playWhenReady
        }
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        runOnAppThread {
            exoPlayer.playbackParameters = playbackParameters
        }
    }

    override fun setSeekParameters(seekParameters: SeekParameters) {
        runOnAppThread {
            exoPlayer.setSeekParameters(seekParameters)
        }
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        // Ignored after release.
        if (released) return
        runOnAppThread {
            exoPlayer.setVideoFrameMetadataListener(listener)
        }
    }

    /**
     * Stores the surface and forgets any holder, then applies it on the player.
     */
    override fun setVideoSurface(surface: Surface?) {
        videoSurface = surface
        surfaceHolder = null
        runOnAppThread {
            exoPlayer.setVideoSurface(surface)
        }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        videoSurface = null
        runOnAppThread {
            exoPlayer.setVideoSurfaceHolder(surfaceHolder)
        }
    }

    override fun setVolume(volume: Float) {
        runOnAppThread {
            // Out-of-range values are clamped, for example 1.4 becomes 1.0 and -0.2 becomes 0.0.
            exoPlayer.volume = volume.coerceIn(0.0f, 1.0f)
        }
    }

    override fun stop() {
        runOnAppThread {
            exoPlayer.stop()

            // Already on the app thread here, so this nested setter runs inline and the player is
            // paused right after stopping.
            setPlayWhenReady(false)
        }
    }

    override fun seekTo(positionMs: Long) {
        runOnAppThread {
            exoPlayer.seekTo(positionMs)
        }
    }

    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        runOnAppThread {
            exoPlayer.seekTo(mediaItemIndex, positionMs)
        }
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        runOnAppThread {
            exoPlayer.addMediaSource(index, mediaSource)
        }
    }

    /**
     * Does nothing after release; a callback that is already in the set is not added again.
     */
    override fun addMetadataDecodedCallback(onMetadataDecodedCallback: MetadataListener) {
        if (released) return
        metadataCallbacks += onMetadataDecodedCallback
    }

    override fun removeMetadataDecodedCallback(onMetadataDecodedCallback: MetadataListener) {
        if (released) return
        metadataCallbacks -= onMetadataDecodedCallback
    }

    /**
     * Callbacks are compared by equality, so removal only works with the same lambda instance that
     * was added.
     */
    override fun addRenderFrameCallback(onRenderFrameBlock: () -> Unit) {
        renderFrameCallbacks = renderFrameCallbacks + onRenderFrameBlock
    }

    override fun removeRenderFrameCallback(onRenderFrameBlock: () -> Unit) {
        renderFrameCallbacks = renderFrameCallbacks - onRenderFrameBlock
    }

    /**
     * Null is ignored; the listener is recorded locally so that detachListeners can remove it on
     * release.
     */
    override fun addAnalyticsListener(analyticsListener: AnalyticsListener?) {
        if (!released) {
            analyticsListener?.let {
                analyticsListeners = analyticsListeners.plus(it)
                exoPlayer.addAnalyticsListener(it)
            }
        }
    }

    override fun removeAnalyticsListener(analyticsListener: AnalyticsListener?) {
        if (!released) {
            analyticsListener?.let {
                analyticsListeners = analyticsListeners.minus(it)
                exoPlayer.removeAnalyticsListener(it)
            }
        }
    }

    /**
     * Same rules as the analytics variant: ignored after release or for null, and mirrored in the
     * local set.
     */
    override fun addListener(listener: Player.Listener?) {
        if (!released) {
            listener?.let {
                eventListeners = eventListeners.plus(it)
                exoPlayer.addListener(it)
            }
        }
    }

    override fun removeListener(listener: Player.Listener?) {
        if (!released) {
            listener?.let {
                eventListeners = eventListeners.minus(it)
                exoPlayer.removeListener(it)
            }
        }
    }

    override fun removeMediaItem(index: Int) {
        runOnAppThread {
            exoPlayer.removeMediaItem(index)
        }
    }

    override fun clearMediaItems() {
        runOnAppThread {
            exoPlayer.clearMediaItems()
        }
    }

    /**
     * The flag is set first so that any late registration becomes a no-op, and cancelling
     * mainScope drops metadata deliveries that have not run yet, before the player is released and
     * the local sets are emptied.
     */
    override fun release() {
        released = true

        mainScope.cancel()
        releaseInternal()
        clearListeners()
    }

    // Runs the block synchronously on the ExoPlayer application thread and returns its result
    private fun <T> runOnAppThread(block: () -> T): T {
        // With the immediate dispatcher, a caller already on the app looper runs the block in
        // place; any other thread blocks until the block has run there and then receives its
        // result.
        return runBlocking(appThreadDispatcher.immediate) {
            block()
        }
    }
}
