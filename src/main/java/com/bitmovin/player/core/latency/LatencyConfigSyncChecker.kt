/*
 * Contract for deciding whether a latency error lies within the bounds of a synchronization
 * config, with the low-latency config and playback service also available to that decision.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import com.bitmovin.player.core.playback.PlaybackService

internal interface LatencyConfigSyncChecker {
    fun isWithinLatencyWithConfig(
        error: Double,
        syncConfiguration: LowLatencySynchronizationConfig,
        lowLatencyConfig: LowLatencyConfig,
        playbackService: PlaybackService,
    ): Boolean
}
