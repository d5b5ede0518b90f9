package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.providers2.ItemRenderLambda
import com.bitmovin.player.core.providers2.MatchMapper2

/**
 * Selects the best matching thumbnail track based on the target [resolution].
 */
internal fun List<ThumbnailTrack2>.selectTrack(resolution: ItemRenderLambda): ThumbnailTrack2? {
    return selectTrackByResolution(this, resolution)
}

/**
 * Finds the thumbnail of this track that matches the given [time].
 */
internal fun ThumbnailTrack2?.getThumbnail(time: Double): Thumbnail? {
    return findThumbnailInTrack(this, time)
}

private fun findThumbnailInTrack(track: ThumbnailTrack2?, time: Double): Thumbnail? {
    // A null track or a track without thumbnails yields no match.
    val thumbnails = track?.thumbnails ?: return null

    // Compares the thumbnail's time range against the requested time
    val foundPosition = thumbnails.binarySearch { thumbnail ->
        when {
            // Both ends are inclusive; 1 means the thumbnail lies after the time, so the search
            // moves left.
            thumbnail.start <= time && thumbnail.end >= time -> 0
            thumbnail.start > time -> 1
            else -> -1
        }
    }

    return if (foundPosition >= 0) {
        getMatchingThumbnail(foundPosition, thumbnails, time)
    } else {
        null
    }
}

// Prefers the previous thumbnail if it still covers the requested time
private fun getMatchingThumbnail(foundPosition: Int, thumbnails: List<Thumbnail>, time: Double): Thumbnail? {
    // Neighbours sharing a boundary, e.g. [0,5] and [5,10] at time 5, both match; the earlier one
    // wins. Only one step back is checked.
    return if (foundPosition > 0 && thumbnails[foundPosition - 1].end >= time) {
        thumbnails[foundPosition - 1]
    } else {
        thumbnails[foundPosition]
    }
}

private fun selectTrackByResolution(tracks: List<ThumbnailTrack2>, targetResolution: ItemRenderLambda): ThumbnailTrack2? {
    val adaptiveTracks = tracks.filterIsInstance<ThumbnailTrack2.AdaptiveThumbnailTrack>()
    val closestTrack = adaptiveTracks.minByOrNull { adaptiveTrack ->
        MatchMapper2.distance(adaptiveTrack.resolution, targetResolution)
    }

    // Without adaptive tracks the first track is used; an empty list gives no track, and so no
    // thumbnail.
    return closestTrack ?: tracks.firstOrNull()
}
