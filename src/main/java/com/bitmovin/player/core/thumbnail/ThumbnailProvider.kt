/*
 * Contract for looking up a thumbnail by playback time and target resolution, setting thumbnail
 * tracks and clearing them.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.providers2.ItemRenderLambda

internal interface ThumbnailProvider {

    fun getThumbnail(time: Double, resolution: ItemRenderLambda): Thumbnail?

    fun setTracks(tracks: List<ThumbnailTrack2>)

    fun clear()
}
