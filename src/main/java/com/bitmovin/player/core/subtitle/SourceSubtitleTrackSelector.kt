/*
 * Builds the subtitle track lists for one source from its track groups. Each kept group's tracks
 * are converted using the source config, the forced callback and the label provider, then split by
 * isForcedFor. The first list holds the config's URL-less subtitle tracks and the forced ones, and
 * the second list holds the rest.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.quality.VideoFormatDescriber
import i4.p1_2

internal class SourceSubtitleTrackSelector(playerConfig: PlayerConfig,
                                           sourceId: String,
                                           sourceProvider: SourceProvider,
                                           private val subtitleTrackLabelProvider: VideoFormatDescriber
) : SubtitleTrackProcessorFactory {

    /**
     * The source is looked up once, at construction, not on each createProcessor call.
     */
    private val sourceConfig: SourceConfig = sourceProvider.getSource(sourceId).config
    private val forcedSubtitleCallback = playerConfig.playbackConfig.forcedSubtitleCallback

    override fun createProcessor(trackGroupInfos: List<p1_2>): SubtitleTrackSelection {

        // Keeps the non-empty track groups of type 3 (subtitles)
        val allSubtitleTracks = trackGroupInfos
            .filter { it.i.j == 3 && it.i.h > 0 }
            .fold(emptyList<SubtitleTrack>()) { acc, item ->
                acc + item.i.toSubtitleTracks(sourceConfig, forcedSubtitleCallback, subtitleTrackLabelProvider)
            }

        val (forcedTracks, regularTracks) = allSubtitleTracks.partition { sourceConfig.isForcedFor(it) }
        val externalTracks = sourceConfig.subtitleTracks.filter { it.url.isNullOrEmpty() }

        // Config tracks come first, then forced tracks in track-group order; regular tracks go
        // only into the second list.
        val finalTracks = externalTracks + forcedTracks

        return SubtitleTrackSelection(finalTracks, regularTracks)
    }

}
