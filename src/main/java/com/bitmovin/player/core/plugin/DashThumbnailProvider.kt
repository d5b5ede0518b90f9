/*
 * Builds a thumbnail for a requested time from one DASH manifest period's image adaptation set. It
 * validates the period index, finds the image set, checks that the time falls in the period, and
 * picks the representation whose per-tile resolution is closest to the requested one. It then
 * looks up the segment at that time and passes the segment's timing, tile layout and resolved URL
 * to the DataFactory. Each early exit returns a Failure with a message, except a period without an
 * image set, which returns Success with a null thumbnail.
 */
package com.bitmovin.player.core.plugin

import androidx.media3.exoplayer.dash.manifest.c_2
import androidx.media3.exoplayer.dash.manifest.k_2
import com.bitmovin.player.core.providers2.ItemRenderLambda
import com.bitmovin.player.core.providers2.MatchMapper2
import com.bitmovin.player.core.providers2.MetadataTimeFactory
import com.bitmovin.player.core.providers2.PlayerUtil
import com.bitmovin.player.core.thumbnail.DataFactory
import com.bitmovin.player.core.thumbnail.ThumbnailSegmentData
import com.bitmovin.player.core.thumbnail.ThumbnailTileData
import com.google.common.collect.ImmutableList
import i4.p0_2

internal class DashThumbnailProvider(
    private val thumbnailFactory: DataFactory,
) {
    fun getThumbnail(
        requestedTime: Double,
        requestedResolution: ItemRenderLambda,
        manifest: c_2,
        periodIndex: Int,
        selectBaseUrl: (ImmutableList<String>) -> String,
    ): ThumbnailResult {
        // A negative index or one at or beyond the size of manifest.m is rejected before
        // manifest.b is called.
        if (periodIndex < 0 || periodIndex >= manifest.m.size) {
            return ThumbnailResult.Failure("Unable to retrieve DASH image adaptation thumbnail: Invalid period index.")
        }

        val period = manifest.b(periodIndex)
        // Track type 4 denotes image adaptation sets
        val imageAdaptationSet = period.c.find { it.b == 4 }
            ?: return ThumbnailResult.Success(null)
        // Only k_2 representations passing p0_2.l on their format are candidates. An empty list
        // later produces the "No valid representation" failure.
        val representations = imageAdaptationSet.c.filterIsInstance<k_2>()
            .filter { p0_2.l(it.format.r) }
        val periodDurationUs = manifest.d(periodIndex)
        // -9223372036854775807L marks an unset time
        val timelineOffsetAvailabilityS = manifest.a.takeIf { it != -9223372036854775807L }
            ?.let { MetadataTimeFactory.millisToSeconds(it) } ?: 0.0
        // The period start is made absolute so it shares requestedTime's timeline, and the unset
        // offset counts as zero.
        val absolutePeriodStartTimeS =
            MetadataTimeFactory.millisToSeconds(period.b) + timelineOffsetAvailabilityS
        // The check is inclusive at both ends, and an unset period duration leaves the period
        // open-ended.
        if (!DashTileLayoutUtils.isWithinPeriod(requestedTime, absolutePeriodStartTimeS, periodDurationUs)) {
            return ThumbnailResult.Failure(
                "Unable to retrieve DASH image adaptation thumbnail: Requested time %s is not within a period.".format(requestedTime)
            )
        }

        // On equal distances, minByOrNull keeps the first representation.
        val closestRepresentation = representations
            .map { representation ->
                val tileLayout = DashTileLayoutUtils.getTileLayout(representation)
                val format = representation.format
                // Per-tile size is the full image size divided by the tile grid; for example, 1600
                // by 900 with a 10 by 5 layout gives 160 by 180. Without a tile property the
                // layout is 1 by 1.
                val tileResolution = ItemRenderLambda(
                    format.x / tileLayout.first,
                    format.y / tileLayout.second,
                )

                Pair(tileResolution, representation)
            }
            .minByOrNull { MatchMapper2.resolutionDistance(it.first, requestedResolution) }
            ?: return ThumbnailResult.Failure("Unable to retrieve DASH image adaptation thumbnail: No valid representation in image adaptation.")

        val (resolution, representation) = closestRepresentation
        // The time relative to the period, in ms, is multiplied by 1000 for getSegmentNum. For
        // example, 95 s requested with a period start of 90 s gives 5000 ms, which becomes
        // 5_000_000.
        val requestTimeRelativeToPeriodMs = MetadataTimeFactory.secondsToMillis(requestedTime) -
            MetadataTimeFactory.secondsToMillis(absolutePeriodStartTimeS)
        val segmentIndex = representation.getSegmentNum(
            requestTimeRelativeToPeriodMs * 1000,
            periodDurationUs,
        )

        // The period duration is passed so the last segment is bounded. The µs result is converted to
        // seconds.
        val durationS = representation
            .getDurationUs(segmentIndex, periodDurationUs)
            .let { PlayerUtil.microsToSeconds(it) }
        // The start is shifted by the absolute period start so it lines up with requestedTime.
        val startTimeS = representation
            .getTimeUs(segmentIndex)
            .let { PlayerUtil.microsToSeconds(it) + absolutePeriodStartTimeS }

        val tileLayout = DashTileLayoutUtils.getTileLayout(representation)
        val requestedSegment = representation.getSegmentUrl(segmentIndex)
        // The caller's selectBaseUrl chooses among the representation's base URLs, and the segment
        // URL is resolved against that choice.
        val segmentUrl = requestedSegment.resolveUriString(selectBaseUrl(representation.baseUrls))

        return ThumbnailResult.Success(
            thumbnailFactory.createThumbnail(
                requestedTime = requestedTime,
                thumbnailTile = ThumbnailTileData(
                    resolution = resolution,
                    horizontalTiles = tileLayout.first,
                    verticalTiles = tileLayout.second,
                ),
                thumbnailSegment = ThumbnailSegmentData(
                    startTime = startTimeS,
                    duration = durationS,
                    url = segmentUrl,
                ),
            ),
        )
    }
}
