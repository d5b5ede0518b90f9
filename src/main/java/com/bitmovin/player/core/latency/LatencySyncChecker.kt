/*
 * Contract for deciding whether a latency error lies within the bounds of one synchronization
 * config, given the playback service.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.playback.PlaybackService

internal interface LatencySyncChecker {
    fun isWithinLatency(
        error: Double,
        syncConfiguration: LowLatencySynchronizationConfig,
        playbackService: PlaybackService,
    ): Boolean
}
