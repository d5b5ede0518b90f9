/*
 * Two thumbnail track shapes: one tied to an ItemRenderLambda value, one just a list of
 * thumbnails.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.providers2.ItemRenderLambda

internal sealed class ThumbnailTrack2 {
    abstract val thumbnails: List<Thumbnail>

    /**
     * The resolution value lets a lookup choose between adaptive tracks.
     */
    data class AdaptiveThumbnailTrack(override val thumbnails: List<Thumbnail>, val resolution: ItemRenderLambda) :
        ThumbnailTrack2()

    data class SingleQualityThumbnailTrack(override val thumbnails: List<Thumbnail>) :
        ThumbnailTrack2()
}
