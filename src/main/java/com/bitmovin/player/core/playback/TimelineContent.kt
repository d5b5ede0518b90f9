/*
 * Declares one playable piece of timeline content, with isAd telling ads apart. It exposes
 * playback controls, timing and quality readouts, ad skipping and scheduling, and access to its
 * source controller and to the VR, low-latency and buffer APIs, and implementations must be
 * disposable.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.live.LowLatencyApi
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.factories.PlayerSourceController

internal interface TimelineContent : Disposable {
    /**
     * Nullable, so a duration may be unavailable.
     */
    val duration: Double?
    val currentTime: Double
    /**
     * The only mutable property; every other value is read-only.
     */
    var playbackSpeed: Float
    val maxTimeShift: Double
    val timeShift: Double
    val playbackTimeOffsetToRelativeTime: Double
    val playbackTimeOffsetToAbsoluteTime: Double
    val isAd: Boolean

    val playbackInfo: InternalSource

    fun play()

    fun preload()

    fun pause()

    fun reset()
    fun skipAd()
    fun scheduleAd(adItem: AdItem)

    val isPlaying: Boolean
    val isPaused: Boolean
    val droppedVideoFrames: Int
    val currentVideoFrameRate: Float

    val videoQuality: VideoQuality
    val audioQuality: AudioQuality
    val isStalled: Boolean

    fun seek(time: Double)
    fun timeShift(offset: Double)

    val playerSource: PlayerSourceController

    val vr: VrApi
    val lowLatency: LowLatencyApi
    val buffer: BufferApi

    fun setMaxSelectableVideoBitrate(bitrate: Int)
}
