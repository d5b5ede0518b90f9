/*
 * Turns track groups into public audio tracks keyed to their quality lists. Each accepted group
 * gets a stable ID through the shared resolver, a selection flag and translated qualities. Tracks
 * whose qualities come out empty are reported and dropped.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.audioquality.AudioQualityTranslator
import com.bitmovin.player.core.errors.SourceEventEmitter
import com.bitmovin.player.core.media.TrackSupport
import com.bitmovin.player.core.playback.SourceProvider
import i4.p1_2

/**
 * Maps [p1_2] track groups and associated quality values to fit the public API
 */
internal class AudioTrackQualityMapper(
    sourceId: String,
    sourceProvider: SourceProvider,
    private val audioQualityTranslator: AudioQualityTranslator,
    private val deficiencyService: SourceEventEmitter,
    private val audioTrackIdStorage: TrackGroupResolver
) : AudioQualityMapper {

    private val sourceConfig = sourceProvider.getSource(sourceId).config

    override fun mapQualitiesByTrack(
        trackGroups: List<p1_2>,
        defaultTrackId: String?
    ): Map<AudioTrack, List<AudioQuality>> {
        return trackGroups.filter {
            // Only non-empty track groups of type 1 (audio)
            it.i.j == 1 && it.i.h > 0
        }.map {
            val trackId = audioTrackIdStorage.getTrackGroupId(it.i)
            // A given default ID decides selection by equality, and only a null default falls back
            // to the group's d() result; with default "1", only the group with ID "1" is selected.
            val isSelected = defaultTrackId?.let { id -> trackId == id }
                ?: it.d()
            val audioTrack = it.i.createAudioTrack(sourceConfig, trackId, isSelected)
            // The lambda lets the translator wrap the group's k entry for a renderer track index
            // as TrackSupport.
            audioTrack to audioQualityTranslator.translate(it.i, { rendererTrackIndex ->
                TrackSupport(it.k[rendererTrackIndex])
            })
        }.partition { (_, qualitySelection) ->
            qualitySelection.isNotEmpty()
        }.let { (validQualitySelectionTracks, invalidQualitySelectionTracks) ->
            invalidQualitySelectionTracks.forEach { (track, _) ->
                deficiencyService.reportFilteredAudioTrack(track)
            }
            // Only tracks with at least one quality reach the map, and for equal tracks
            // associateBy keeps the last entry.
            validQualitySelectionTracks
        }.associateBy({ (track, _) -> track }, { (_, qualities) -> qualities })
    }
}
