package com.bitmovin.player.core.plugin

import androidx.media3.exoplayer.dash.manifest.m_2
import com.bitmovin.player.core.providers2.PlayerUtil
import com.bitmovin.player.core.source.DeepLinkMapper

/**
 * Utility class for handling DASH image representations as thumbnails.
 */
object DashTileLayoutUtils {
    /**
     * Either scheme is accepted for the thumbnail tile essential property.
     */
    private val THUMBNAIL_TILE_SCHEMES = listOf(
        "http://dashif.org/thumbnail_tile",
        "http://dashif.org/guidelines/thumbnail_tile",
    )

    /**
     * Get the tile layout (horizontal tiles, vertical tiles) for a DASH image representation.
     * @param representation DASH representation to parse the layout from.
     * @return The parsed tile layout (horizontal tiles, vertical tiles).
     */
    fun getTileLayout(representation: m_2): Pair<Int, Int> = parseTileLayout(representation)

    private fun parseTileLayout(
        representation: m_2,
    ): Pair<Int, Int> {
        // The value of the first matching property is split. Its first and last parts become the
        // horizontal and vertical tile counts, and toInt throws on non-numeric parts.
        val tileLayout = representation
            .essentialProperties
            .find { THUMBNAIL_TILE_SCHEMES.contains(it.a) }
            ?.b
            ?.let(DeepLinkMapper::splitTileLayout)

        return if (tileLayout != null) {
            Pair(tileLayout.first().toInt(), tileLayout.last().toInt())
        } else {
            // Without a tile property the whole image counts as a single tile.
            Pair(1, 1)
        }
    }

    /**
     * Both bounds are inclusive, and an unset duration leaves the end open. Start 15.0 with
     * 30_000_000 µs accepts 15.0 through 45.0.
     */
    fun isWithinPeriod(
        time: Double,
        absolutePeriodStartTimeS: Double,
        periodDurationUs: Long,
    ) = isWithinPeriodInternal(
        time = time,
        absolutePeriodStartTimeS = absolutePeriodStartTimeS,
        periodDurationUs = periodDurationUs,
    )

    // -9223372036854775807L marks an unset period duration
    private fun isWithinPeriodInternal(
        time: Double,
        absolutePeriodStartTimeS: Double,
        periodDurationUs: Long,
    ): Boolean = time >= absolutePeriodStartTimeS &&
        (
            periodDurationUs == -9223372036854775807L ||
                time <= absolutePeriodStartTimeS + PlayerUtil.microsToSeconds(periodDurationUs)
            )
}
