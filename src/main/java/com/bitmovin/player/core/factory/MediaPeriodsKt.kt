/*
 * Copies the formats of a track group into a new list in index order, with one entry per track.
 */
package com.bitmovin.player.core.factory

import androidx.media3.common.Format
import androidx.media3.common.TrackGroup

internal fun TrackGroup.toTrackList(): List<Format> {
    return List(length) { index ->
        getFormat(index)
    }
}
