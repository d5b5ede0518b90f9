package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.providers2.Resolution

internal class ThumbnailTrackStore : ThumbnailProvider {
    private var tracks = listOf<ThumbnailTrack2>()

    override fun setTracks(tracks: List<ThumbnailTrack2>) {
        // New tracks go in front of earlier ones. Only clear() removes tracks.
        this.tracks = tracks + this.tracks
    }

    override fun getThumbnail(time: Double, resolution: Resolution): Thumbnail? {
        return tracks
            .selectTrack(resolution)
            .getThumbnail(time)
    }

    override fun clear() {
        tracks = emptyList()
    }
}
