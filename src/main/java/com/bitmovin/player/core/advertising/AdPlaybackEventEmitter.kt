/*
 * Turns ad playback callbacks into player events on the given EventEmitter. Play, paused and time
 * changes are emitted directly. Playing is emitted only after a play has been seen since the last
 * source change. The other callbacks defer to the AdPlaybackCallbacks defaults.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.event.EventEmitter

internal class AdPlaybackEventEmitter(
    private val eventEmitter: EventEmitter,
) : AdPlaybackCallbacks {

    /**
     * Set by onPlay and cleared by onSourceChanged, so no Playing event is emitted for a source
     * before its Play.
     */
    private var playing = false

    override fun onSourceChanged(sourceConfig: SourceConfig) {
        playing = false
    }

    override fun onAdBreakEnd() {
        super.onAdBreakEnd()
    }

    override fun onAdBreakStart() {
        super.onAdBreakStart()
    }

    override fun onQuartile(quartile: AdQuartile) {
        super.onQuartile(quartile)
    }

    /**
     * If onPlaying arrives before any onPlay for the current source, it is dropped and not queued.
     */
    override fun onPlaying(time: Double) {
        if (playing) {
            eventEmitter.emit(PlayerEvent.Playing(time))
        }
    }

    override fun onPlay(time: Double) {
        eventEmitter.emit(PlayerEvent.Play(time))
        playing = true
    }

    override fun onPaused(time: Double) {
        eventEmitter.emit(PlayerEvent.Paused(time))
    }

    /**
     * Only the new time is emitted; duration is not passed into the event.
     */
    override fun onTimeChanged(newTime: Double, duration: Double) {
        eventEmitter.emit(PlayerEvent.TimeChanged(newTime))
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }

    override fun onAdError() {
        super.onAdError()
    }

    override fun onAdSkipped() {
        super.onAdSkipped()
    }
}
