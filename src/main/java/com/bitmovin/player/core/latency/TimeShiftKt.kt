package com.bitmovin.player.core.latency

import kotlin.math.abs

internal fun Double.filterTimeShift(): Double = this.thresholdTimeShift()

private const val HONEST_TIME_SHIFT_TOLERANCE = 3.0

// Time shifts below the tolerance are treated as no time shift
private fun Double.thresholdTimeShift(): Double =
    when {
        // For example, -2.9 becomes 0.0, while exactly 3.0 is kept.
        abs(this) < HONEST_TIME_SHIFT_TOLERANCE -> 0.0
        else -> this
    }
