package com.bitmovin.player.core.factory

/**
 * Determines whether the given AdBreakState object matches the provided PeriodUid object.
 *
 * A PlaylistUid is compared with the playlist uid of the state, a SourceUid with its source uid.
 *
 * @param other The PeriodUid object to match with the AdBreakState object.
 * @return `true` if the AdBreakState object matches the PeriodUid object, `false` otherwise.
 */
fun AdBreakState.matches(other: PeriodUid?): Boolean = when (other) {
  is PeriodUid.PlaylistUid -> this.playlistUid == other
  is PeriodUid.SourceUid -> this.sourceUid == other
  else -> false
}
