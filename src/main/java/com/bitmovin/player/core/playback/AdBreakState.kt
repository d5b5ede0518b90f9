/*
 * Describes the timeline period an ExoPlaybackException refers to, by passing the error's media
 * period id to TimelineFormatter.describePeriod.
 */
package com.bitmovin.player.core.playback

import androidx.media3.exoplayer.ExoPlaybackException
import com.bitmovin.player.core.exoplayer.TimelineFormatter
import i4.i1_2

internal object AdBreakState {

    fun getSourceDescription(error: ExoPlaybackException, timeline: i1_2): String? {
        return error.describeTimelineSource(timeline)
    }

    private fun ExoPlaybackException.describeTimelineSource(timeline: i1_2): String? {
        // Errors without a media period id yield null instead of a description.
        val mediaSource = mediaPeriodId ?: return null

        return TimelineFormatter.describePeriod(timeline, mediaSource)
    }
}
