/*
 * Converts a media3 Timeline.Window into a WindowInformation, using the live variant with DVR
 * figures or the VOD variant. Microsecond values become milliseconds, and C.TIME_UNSET counts as
 * missing. The session start is estimated as the current Unix time minus the window duration, so
 * it is different on every call, and it is the fallback for the window start.
 */
package com.bitmovin.player.core.latency

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import com.bitmovin.player.core.exoplayer.playlist
import com.bitmovin.player.core.util.microsToMillis

private const val NO_TIME = C.TIME_UNSET

internal fun Timeline.Window.createDvrWindow(): WindowInformation = toWindowInformation()

/**
 * Uses the window's own start time when it is set. Otherwise it uses the estimated session start
 * plus the window's position in its first period.
 */
private fun Timeline.Window.getWindowStartTime(sessionStartTime: Long): Long =
    when (windowStartTimeMs) {
        NO_TIME -> null
        else -> windowStartTimeMs
    } ?: (Util.usToMs(positionInFirstPeriodUs) + sessionStartTime)

/**
 * Gives the live-edge distance from the playlist end in ms, or null if no start offset is
 * declared. It prefers part hold-back when parts exist, then hold-back, and otherwise three target
 * durations, so 6 s targets give 18000 ms.
 */
private fun HlsMediaPlaylist.getLiveEdgeOffset(): Long? {
    if (startOffsetUs == NO_TIME) return null

    val liveEdgeOffsetUs = when {
        serverControl.partHoldBackUs != NO_TIME && partTargetDurationUs != NO_TIME -> serverControl.partHoldBackUs
        serverControl.holdBackUs != NO_TIME -> serverControl.holdBackUs
        else -> 3 * targetDurationUs
    }
    return liveEdgeOffsetUs.microsToMillis()
}

private fun Timeline.Window.getWindowDuration(): Long {
    val playlistDuration = Util.usToMs(durationUs)
        .takeIf { it != NO_TIME }
        ?: 0L
    // Throws IllegalStateException, which DvrWindowProcessor.onTimelineChanged reports as a source
    // error.
    check(playlistDuration >= 0) { "Unable to process DVR window. Invalid value for duration." }
    val playerPlaylist = playlist()?.mediaPlaylist
    val liveEdgeOffsetMs = playerPlaylist?.getLiveEdgeOffset()

    val measuredDuration = if (liveEdgeOffsetMs != null) {
        playlistDuration - liveEdgeOffsetMs
    } else {
        Util.usToMs(defaultPositionUs)
            .takeIf { it != NO_TIME }
            ?: playlistDuration
    }
    // The result stays within 0..duration, so a 10000 ms window with an 18000 ms offset yields 0.
    return measuredDuration.coerceIn(0L, playlistDuration)
}

private fun Timeline.Window.toWindowInformation(): WindowInformation {
    val durationMs = Util.usToMs(durationUs)
        .takeIf { it != NO_TIME }
        ?: 0L
    // Unix time at which the window starts
    val sessionStartTime = Util.getNowUnixTimeMs(elapsedRealtimeEpochOffsetMs) - durationMs

    return when {
        // The fourth argument is true when the window lacked a start time and the estimate was
        // used.
        isLive() -> LiveWindowInformation(
            getWindowStartTime(sessionStartTime),
            getWindowStartTime(sessionStartTime),
            sessionStartTime,
            windowStartTimeMs == NO_TIME,
            durationMs,
            elapsedRealtimeEpochOffsetMs.takeIf { it != NO_TIME },
            getWindowDuration(),
            Util.usToMs(defaultPositionUs).takeIf { it != NO_TIME } ?: durationMs,
        )

        else -> VodWindowInformation(
            getWindowStartTime(sessionStartTime),
            getWindowStartTime(sessionStartTime),
            sessionStartTime,
            windowStartTimeMs == NO_TIME,
            durationMs,
            elapsedRealtimeEpochOffsetMs.takeIf { it != NO_TIME },
        )
    }
}
