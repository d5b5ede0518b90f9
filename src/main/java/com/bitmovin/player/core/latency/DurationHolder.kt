/*
 * Immutable pair of a duration value and a live flag, compared by value.
 */
package com.bitmovin.player.core.latency

internal data class DurationHolder(val duration: Double, val isLive: Boolean)
