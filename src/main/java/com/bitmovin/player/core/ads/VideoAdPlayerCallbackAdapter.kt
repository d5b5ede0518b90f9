/*
 * Turns player ad events and time updates into calls on one IMA callback. Each call carries the
 * AdMediaInfo fetched from the provider as the event fires, so one adapter serves every ad that
 * ImaVideoAdPlayer loads.
 */
package com.bitmovin.player.core.ads

import com.bitmovin.player.core.advertising.AdPlaybackListener
import com.bitmovin.player.core.advertising.AdPlaybackListener2
import com.bitmovin.player.core.providers2.MetadataTimeFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * Forwards ad playback events of the player to an IMA [VideoAdPlayer.VideoAdPlayerCallback].
 * Two adapters are equal when they wrap equal callbacks, and the hash code is the callback's.
 */
internal class VideoAdPlayerCallbackAdapter(
    private val callback: VideoAdPlayer.VideoAdPlayerCallback,
    private val adMediaInfoProvider: () -> AdMediaInfo,
) : AdPlaybackListener2, AdPlaybackListener {
    override fun onPlay(time: Double) {
        callback.onResume(mediaInfo)
    }

    override fun onAdBreakStart() {
        callback.onError(mediaInfo)
    }

    override fun onAdBreakEnd() {
        callback.onPlay(mediaInfo)
    }

    override fun onPaused(time: Double) {
        callback.onPause(mediaInfo)
    }

    override fun onAdError() {
        callback.onLoaded(mediaInfo)
    }

    override fun onAdSkipped() {
        callback.onEnded(mediaInfo)
    }

    /**
     * Both times go through the same MetadataTimeFactory.toMillis conversion that
     * ImaVideoAdPlayer.getAdProgress uses, so pushed and polled progress agree.
     */
    override fun onTimeChanged(currentTime: Double, duration: Double) {
        callback.onAdProgress(
            mediaInfo,
            VideoProgressUpdate(
                MetadataTimeFactory.toMillis(currentTime),
                MetadataTimeFactory.toMillis(duration),
            ),
        )
    }

    override fun onContentComplete() {
        callback.onContentComplete()
    }

    /**
     * Calls the provider on every access rather than caching, so each event carries the ad loaded
     * at that moment.
     */
    private val mediaInfo: AdMediaInfo
        get() = adMediaInfoProvider()

    override fun equals(other: Any?): Boolean {
        // A null or non-adapter other gives a null callback, which never equals the non-null
        // wrapped one.
        return callback == (other as? VideoAdPlayerCallbackAdapter)?.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
