package com.bitmovin.player.core.offline2

import androidx.media3.common.StreamKey

/**
 * Maps this StreamKey to its corresponding internal TrackKey.
 *
 * @return The TrackKey instance representing this StreamKey.
 */
internal fun StreamKey.toTrackKey(): TrackKey {
    // Directly create and return a new TrackKey instance.
    return TrackKey(
        periodIndex = this.periodIndex,
        groupIndex = this.groupIndex,
        trackIndex = this.streamIndex // Mapping streamIndex to trackIndex
    )
}
