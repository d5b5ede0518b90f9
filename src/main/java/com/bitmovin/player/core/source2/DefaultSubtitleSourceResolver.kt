/*
 * Turns side-loaded subtitle tracks into media3 subtitle sources and drops those the player cannot
 * use. SubtitleMediaFormats supplies both the subtitle configuration and the renderer support
 * check. Each format rejection raises an UnsupportedCodecOrFormat warning that carries the track
 * URL.
 */
package com.bitmovin.player.core.source2

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.media.TrackType
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.errors.SourceEventEmitter
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.exoplayer.SubtitleMediaSource

public class DefaultSubtitleSourceResolver(
    private val deficiencyService: SourceEventEmitter,
    private val exoPlayer: AnalyticsSink
) : SubtitleSourceResolver {

    override fun resolveSubtitleSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory
    ): List<SubtitleMediaSource> {
        // The output keeps the input order, and mapNotNull removes every null. For example, a
        // non-text track, a text track with an empty URL and a supported text track yield one
        // source and no warnings, because the type and URL skips are silent.
        return tracks
            .mapNotNull { track ->
                if (track.type != TrackType.Text) return@mapNotNull null

                val url = track.url
                    ?.takeIf { it.isNotEmpty() }
                    ?: return@mapNotNull null

                // A null result means no MIME type could be found, either on the track or from its
                // URL.
                val mediaFormat = SubtitleMediaFormats.toMediaFormat(track)
                if (mediaFormat == null) {
                    deficiencyService.emitWarning(
                        SourceWarningCode.UnsupportedCodecOrFormat,
                        url
                    )
                    return@mapNotNull null
                }

                // The source is built first so that its Format can be checked against the player's
                // text renderers. takeIf returns null when the format is unsupported, and
                // mapNotNull then drops it.
                mediaFormat
                    .let { format ->
                        SubtitleMediaSource.Factory(dataSourceFactory)
                            .apply { setTrackId(track.id) }
                            .createMediaSource(format, C.TIME_UNSET)
                    }
                    .takeIf { subtitleSource ->
                        if (!SubtitleMediaFormats.isFormatSupported(
                                exoPlayer,
                                subtitleSource.getFormat()
                            )
                        ) {
                            deficiencyService.emitWarning(
                                SourceWarningCode.UnsupportedCodecOrFormat,
                                url
                            )

                            false
                        } else {
                            true
                        }
                    }
            }
    }
}
