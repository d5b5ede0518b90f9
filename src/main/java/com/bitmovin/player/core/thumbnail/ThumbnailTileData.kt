/*
 * Resolution plus the number of tiles horizontally and vertically.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.core.providers2.ItemRenderLambda

internal data class ThumbnailTileData(
    val resolution: ItemRenderLambda,
    val numberHorizontalTiles: Int,
    val numberVerticalTiles: Int
)
