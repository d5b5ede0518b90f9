/*
 * Interface for receiving playback time updates for a given InternalSource.
 */
package com.bitmovin.player.core.latency

import com.bitmovin.player.core.playback.InternalSource

interface PlaybackTimeListener {
    fun notifyTimeUpdate(source: InternalSource, time: Double, allowShrinking: Boolean)
}
