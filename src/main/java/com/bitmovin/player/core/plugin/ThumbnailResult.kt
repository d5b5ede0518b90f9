/*
 * Outcome of a thumbnail lookup: Success may hold a null thumbnail, and Failure carries a message.
 */
package com.bitmovin.player.core.plugin

import com.bitmovin.player.api.media.thumbnail.Thumbnail

internal sealed class ThumbnailResult {
    data class Success(val thumbnail: Thumbnail?) : ThumbnailResult()
    data class Failure(val message: String) : ThumbnailResult()
}
