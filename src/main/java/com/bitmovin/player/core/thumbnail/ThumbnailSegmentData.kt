/*
 * Start time, duration and URL of one thumbnail segment.
 */
package com.bitmovin.player.core.thumbnail

internal data class ThumbnailSegmentData(
    val startTime: Double,
    val duration: Double,
    val url: String,
)
