package com.bitmovin.player.core.playback

import com.bitmovin.player.api.SeekMode
import com.bitmovin.player.base.internal.Disposable

/**
 * One implementation is used at a time: ExchangeCodeContinuation calls the remote one while
 * casting and the local one otherwise.
 */
interface PlaybackService : Disposable {
    /**
     * Plays back the media.
     */
    fun play()

    /**
     * Pauses the current playback
     */
    fun pause()

    /**
     * Seeks to the given time in the stream.
     *
     * @param time The time to seek to
     */
    fun seekTo(time: Double, exact: Boolean)

    /**
     * Seeks to the given time in the stream.
     */
    fun seek(time: Double)

    /**
     * Time-shifts active playback by the provided offset
     */
    fun timeShift(timeShift: Double)

    /**
     * Declared alongside dispose, which comes from Disposable; the two are separate calls.
     */
    fun release()

    /**
     * Seeks using the provided `seekMode`.
     */
    fun seekWithMode(seekMode: SeekMode)

    /**
     * Seeks to the given time within the given source
     */
    fun seekToSegment(internalSource: InternalSource, time: Double)

    /**
     * Seeks in the stream by an offset
     */
    fun seekRelative(offset: Double, exact: Boolean)

    /**
     * Set volume
     * @param volume volume level
     */
    fun setVolume(volume: Float)

    fun getPlaybackQualityIndex(): Int

    /**
     * Gets current playback speed
     * @return current playback speed
     */
    fun getPlaybackSpeed(): Float

    /**
     * Set playback speed
     */
    fun setPlaybackSpeed(playbackSpeed: Float)

    /**
     * True if playing a live stream
     */
    fun isLive(): Boolean
}
