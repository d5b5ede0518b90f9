/*
 * Helpers for period preparation: one appends subtitle formats to a period's track groups as one
 * extra group, and the other finds the period in a window that matches an initial period uid and
 * wraps it as an AdBreakState. findPeriod simply forwards to the private matcher.
 */
package com.bitmovin.player.core.factory

import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.TrackGroupArray

internal fun TrackGroupArray.addSubtitleFormats(formats: List<Format>): TrackGroupArray {
    return buildTrackGroups(this, formats)
}

private fun Timeline.findMatchingPeriod(initialPeriodUid: Any, window: Timeline.Window): AdBreakState? {
    val firstPeriodIndex = window.firstPeriodIndex
    val lastPeriodIndex = window.lastPeriodIndex

    // In a single-period window that period is used without comparing uids.
    if (firstPeriodIndex == lastPeriodIndex) {
        val uid = getUidOfPeriod(firstPeriodIndex)
        return AdBreakState.create(uid, initialPeriodUid)
    }

    // Multi-period windows carry playlist uids as pairs whose second element is the period uid.
    for (idx in firstPeriodIndex..lastPeriodIndex) {
        val uid = getUidOfPeriod(idx)
        // Uids that are not Pairs are skipped, the first match wins, and null means no period
        // matched.
        if (uid is Pair<*, *> && uid.second == initialPeriodUid) {
            return AdBreakState.create(uid, initialPeriodUid)
        }
    }
    return null
}

internal fun Timeline.findPeriod(initialPeriodUid: Any, window: Timeline.Window): AdBreakState? {
    return findMatchingPeriod(initialPeriodUid, window)
}

private fun buildTrackGroups(
    originalTrackGroups: TrackGroupArray,
    subtitleFormats: List<Format>
): TrackGroupArray {
    // An empty list returns the same instance without building a new array.
    if (subtitleFormats.isEmpty()) {
        return originalTrackGroups
    }

    // With 2 original groups and formats a and b, the result has 3 groups, and the third is
    // TrackGroup(a, b).
    val trackGroups = buildList {
        for (i in 0 until originalTrackGroups.length) {
            add(originalTrackGroups[i])
        }
    }.plus(TrackGroup(*subtitleFormats.toTypedArray()))

    return TrackGroupArray(*trackGroups.toTypedArray())
}
