package com.bitmovin.player.core.latency

import com.bitmovin.player.core.util.millisToSeconds

internal fun Double.toTimeChangedInterval(): Double = this.clampTimeChangedInterval()

private const val MINIMUM_TIME_CHANGED_INTERVAL_MS = 25L

// The interval is in seconds and never shorter than the minimum
private fun Double.clampTimeChangedInterval(): Double =
    this.coerceAtLeast(MINIMUM_TIME_CHANGED_INTERVAL_MS.millisToSeconds())
