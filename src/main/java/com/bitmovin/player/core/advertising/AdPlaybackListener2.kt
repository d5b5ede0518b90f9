package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.source.SourceConfig

/**
 * Interface for listening to advertisement playback events.
 */
internal interface AdPlaybackListener2 {

    /**
     * Every callback has an empty default body, so implementers override only the events they
     * need.
     */
    fun onPaused(time: Double) {}

    /**
     * Called when the video's time has changed.
     *
     * @param newTime The new playback time in seconds.
     */
    fun onTimeChanged(newTime: Double, duration: Double) {}

    fun onQuartile(quartile: AdQuartile) {}

    fun onSourceChanged(sourceConfig: SourceConfig) {}

    fun onAdBreakEnd() {}

    fun onPlaying(time: Double) {}

    fun onAdBreakStart() {}
    fun onPlay(time: Double) {}
    fun onAdLoaded() {}
    fun onAdError() {}
    fun onAdSkipped() {}
}
