/*
 * Contract for turning side-loaded subtitle tracks into subtitle media sources that load through
 * the given data source factory.
 */
package com.bitmovin.player.core.source2

import androidx.media3.datasource.DataSource
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.exoplayer.SubtitleMediaSource

public interface SubtitleSourceResolver {
    public fun resolveSubtitleSources(
        tracks: List<SubtitleTrack>,
        dataSourceFactory: DataSource.Factory
    ): List<SubtitleMediaSource>
}
