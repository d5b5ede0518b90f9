/*
 * Result of resolving thumbnail playlists: either image media playlists with their base URI, or a
 * single WebVTT URL.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.source.MediaPlaylist

internal sealed class MediaPlaylistResult {

    data class ImageMediaPlaylist(val baseUri: String, val playlists: List<MediaPlaylist>) : MediaPlaylistResult()

    data class WebVtt(val url: String) : MediaPlaylistResult()
}
