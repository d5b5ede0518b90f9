/*
 * Bridges download metrics into the player's event stream. The listener created here turns each
 * DownloadInfo reported by a MetricsDataSource into one SourceEvent.DownloadFinished on the given
 * emitter.
 */
package com.bitmovin.player.core.source2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.event.EventEmitter
import com.bitmovin.player.core.metrics.DownloadInfo
import com.bitmovin.player.core.network.MetricsDataSource
import com.bitmovin.player.core.providers2.MetadataTimeFactory

internal object DownloadEventMapper {
    fun createDownloadEventListener(eventEmitter: EventEmitter): MetricsDataSource.Listener =
        MetricsDataSource.Listener { metricsDataSource, info ->
            emitDownloadFinished(eventEmitter, metricsDataSource, info)
        }

    private fun emitDownloadFinished(
        eventEmitter: EventEmitter,
        metricsDataSource: MetricsDataSource,
        info: DownloadInfo
    ) {
        with(info) {
            // The redirect URL is passed only when it differs from the requested URL, otherwise
            // null. The duration is converted from microseconds to seconds.
            eventEmitter.emit(
                SourceEvent.DownloadFinished(
                    type,
                    url,
                    redirectUrl.takeIf { it != url },
                    MetadataTimeFactory.microsToSeconds(durationUs),
                    statusCode,
                    bytesDownloaded,
                    fromCache
                )
            )
        }
    }
}
