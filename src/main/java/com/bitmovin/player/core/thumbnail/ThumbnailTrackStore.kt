/*
 * Holds the current track list in memory; setTracks replaces it, clear empties it, and
 * getThumbnail reads it.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.providers2.ItemRenderLambda

internal class ThumbnailTrackStore : ThumbnailProvider {
    private var tracks = listOf<ThumbnailTrack2>()

    override fun setTracks(tracks: List<ThumbnailTrack2>) {
        // New tracks replace earlier ones.
        this.tracks = tracks
    }

    /**
     * Picks a track with selectTrack for the given resolution, then looks up the time in that
     * track.
     */
    override fun getThumbnail(time: Double, resolution: ItemRenderLambda): Thumbnail? {
        return tracks
            .selectTrack(resolution)
            .getThumbnail(time)
    }

    override fun clear() {
        tracks = emptyList()
    }
}
