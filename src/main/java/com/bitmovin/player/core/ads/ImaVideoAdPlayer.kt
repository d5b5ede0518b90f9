/*
 * Adapts the IMA SDK's VideoAdPlayer interface to a VideoAdPlayer2. IMA's load, play, pause, stop
 * and release requests become loadUrl, play, pause and unload on the wrapped player, and progress
 * and volume are read from it. IMA callbacks are wrapped in VideoAdPlayerCallbackAdapter and
 * registered with both the wrapped player and the main content observer.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.ima.ImaMainContentObserver
import com.bitmovin.player.core.providers2.MetadataTimeFactory
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

internal class ImaVideoAdPlayer(
    private val videoAdPlayer: VideoAdPlayer2,
    private val mainContentObserver: ImaMainContentObserver,
) : VideoAdPlayer {
    /**
     * Set only by loadAd. Adapters read it lazily through ::mediaInfo, so each event reports the
     * latest loaded ad, and an event fired before the first loadAd throws.
     */
    private lateinit var mediaInfo: AdMediaInfo

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        val callbackAdapter = VideoAdPlayerCallbackAdapter(videoAdPlayerCallback, ::mediaInfo)
        videoAdPlayer.addCallback(callbackAdapter)
        mainContentObserver.apply {
            addCallback(callbackAdapter)
        }
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // A negative duration, such as -1, gives VIDEO_TIME_NOT_READY, while zero or more is
        // reported as progress.
        return if (videoAdPlayer.duration < 0) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(
                MetadataTimeFactory.toMillis(videoAdPlayer.currentTime),
                MetadataTimeFactory.toMillis(videoAdPlayer.duration),
            )
        }
    }

    override fun getVolume(): Int {
        return videoAdPlayer.volume
    }

    override fun loadAd(mediaInfo: AdMediaInfo, podInfo: AdPodInfo) {
        this.mediaInfo = mediaInfo
        videoAdPlayer.loadUrl(mediaInfo.url)
    }

    override fun pauseAd(mediaInfo: AdMediaInfo) {
        videoAdPlayer.pause()
    }

    override fun playAd(mediaInfo: AdMediaInfo) {
        videoAdPlayer.play()
    }

    override fun release() {
        videoAdPlayer.unload()
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback) {
        // A fresh adapter still removes the one added earlier, because adapters compare and hash
        // by their wrapped callback.
        val callbackAdapter = VideoAdPlayerCallbackAdapter(videoAdPlayerCallback, ::mediaInfo)
        videoAdPlayer.removeCallback(callbackAdapter)
        mainContentObserver.apply {
            removeCallback(callbackAdapter)
        }
    }

    override fun stopAd(mediaInfo: AdMediaInfo) {
        videoAdPlayer.unload()
    }
}
