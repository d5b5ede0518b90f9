/*
 * Shows ad video from a VideoAdPlayer inside a host ViewGroup. A SurfaceView, wrapped in a black
 * AspectRatioFrameLayout, receives the ad player's output, and setContainer moves the wrapper
 * between parents. Play, playing and first-frame rendering reveal the view and blacken the
 * container, while a newly loaded ad hides it and makes the container transparent. Video size
 * changes reshape the wrapper's aspect ratio. Because init registers listeners on the player,
 * dispose must be called to remove them and detach the views.
 */
package com.bitmovin.player.core.advertising

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.ui.AspectRatioFrameLayout
import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.VideoAdPlayer

internal class AdVideoView(
    context: Context,
    private val videoAdPlayer: VideoAdPlayer,
    adViewGroup: ViewGroup?,
) : AdItemScheduler, Disposable {

    private val aspectRatioLayout = AspectRatioFrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
        // Starts hidden, so nothing shows until updateVisibility reveals it.
        visibility = View.INVISIBLE
        setBackgroundColor(Color.BLACK)
    }

    private val surfaceView = SurfaceView(context).apply {
        visibility = View.VISIBLE
        // Places this surface above a regular SurfaceView, such as one showing content video,
        // while keeping it under the window.
        setZOrderMediaOverlay(true)
    }

    /**
     * Only play, playing and loaded change this view; the other callbacks keep the interface
     * defaults.
     */
    private val playerListener = object : AdPlaybackListener2 {
        override fun onSourceChanged(sourceConfig: SourceConfig) {
            super.onSourceChanged(sourceConfig)
        }

        override fun onAdBreakEnd() {
            super.onAdBreakEnd()
        }

        override fun onAdBreakStart() {
            super.onAdBreakStart()
        }

        override fun onTimeChanged(newTime: Double, duration: Double) {
            super.onTimeChanged(newTime, duration)
        }

        override fun onPlaying(time: Double) {
            updateVisibility()
        }

        override fun onPlay(time: Double) {
            updateVisibility()
        }

        override fun onQuartile(quartile: AdQuartile) {
            super.onQuartile(quartile)
        }

        override fun onPaused(time: Double) {
            super.onPaused(time)
        }

        // A newly loaded ad stays hidden until play, playing or its first rendered frame reveals
        // it.
        override fun onAdLoaded() {
            updateVisibility(false)
        }

        override fun onAdError() {
            super.onAdError()
        }

        override fun onAdSkipped() {
            super.onAdSkipped()
        }
    }

    /**
     * Tracks the current parent, so setContainer can detach from it before attaching elsewhere.
     */
    private var container: ViewGroup? = adViewGroup

    private fun onAdPlayerRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        updateVisibility()
    }

    /**
     * Keeps the wrapper's shape matched to the ad video, so the surface is not stretched.
     */
    private fun onAdPlayerVideoSizeChanged(event: PlayerEvent.VideoSizeChanged) {
        aspectRatioLayout.setAspectRatio(event.aspectRatio)
    }

    init {
        aspectRatioLayout.addView(surfaceView)
        // Binds the ad player's video output to this surface's holder.
        videoAdPlayer.setSurface(surfaceView.holder)
        videoAdPlayer.addAdPlaybackListener(playerListener)

        // dispose unregisters these same handlers by function reference, so both sides must name
        // the same functions.
        videoAdPlayer.on(PlayerEvent.RenderFirstFrame::class, ::onAdPlayerRenderFirstFrame)
        videoAdPlayer.on(PlayerEvent.VideoSizeChanged::class, ::onAdPlayerVideoSizeChanged)

        // container already holds adViewGroup, so this call makes that group transparent and adds
        // the wrapper to it.
        setContainer(container)
    }

    /**
     * The old parent is made transparent and loses the wrapper before the new one gains it; null
     * only detaches. Example: moving from A to B leaves A transparent and empty, and B's
     * background is set only at the next visibility update.
     */
    override fun setContainer(viewGroup: ViewGroup?) {
        container?.setBackgroundColor(Color.TRANSPARENT)
        container?.removeView(aspectRatioLayout)
        container = viewGroup
        viewGroup?.addView(aspectRatioLayout)
    }

    /**
     * Makes sure important operations will run on the UI thread.
     */
    private fun updateVisibility(visible: Boolean = true) {
        // container is read when the posted block runs, not when it is posted, so the background
        // change applies to whichever group is attached at that moment.
        aspectRatioLayout.post {
            if (visible) {
                container?.setBackgroundColor(Color.BLACK)
                aspectRatioLayout.visibility = View.VISIBLE
                surfaceView.visibility = View.VISIBLE
            } else {
                container?.setBackgroundColor(Color.TRANSPARENT)
                aspectRatioLayout.visibility = View.INVISIBLE
                surfaceView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Undoes init: the player listeners go, the container is left transparent without the wrapper,
     * and the surface leaves the wrapper.
     */
    override fun dispose() {
        videoAdPlayer.removeAdPlaybackListener(playerListener)

        videoAdPlayer.off(::onAdPlayerRenderFirstFrame)
        videoAdPlayer.off(::onAdPlayerVideoSizeChanged)

        setContainer(null)
        aspectRatioLayout.removeAllViews()
    }
}
