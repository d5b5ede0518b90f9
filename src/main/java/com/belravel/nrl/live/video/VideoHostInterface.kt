/*
 * Host side of video playback: provides the current media item and hears when playback finishes.
 */
package com.belravel.nrl.live.video

import com.belravel.nrl.live.media.data.MediaItem

interface VideoHostInterface {
    val currentMediaItem: MediaItem
    fun onPlaybackFinished()
}
