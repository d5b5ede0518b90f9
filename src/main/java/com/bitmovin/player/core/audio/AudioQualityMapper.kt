/*
 * Contract for grouping audio qualities under their audio track, given p1_2 groups and an optional
 * default track id.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import i4.p1_2

internal interface AudioQualityMapper {
    fun mapQualitiesByTrack(
        trackGroups: List<p1_2>,
        defaultTrackId: String?,
    ): Map<AudioTrack, List<AudioQuality>>
}
