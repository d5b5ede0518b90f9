package com.bitmovin.player.core.latency

import com.bitmovin.player.base.internal.Disposable

/**
 * Time-shift state for live playback; dispose once it is no longer used.
 */
interface LiveTimeShiftState : Disposable {
    fun getTimeShift(): Double
    fun getLatency(): Double
    fun getMaxTimeShift(): Double
}
