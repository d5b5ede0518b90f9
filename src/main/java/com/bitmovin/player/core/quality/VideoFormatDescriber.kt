/*
 * Contract for describing a video Format of a given source type as text.
 */
package com.bitmovin.player.core.quality

import androidx.media3.common.Format
import com.bitmovin.player.api.source.SourceType

interface VideoFormatDescriber {
    fun describeVideoFormat(
        sourceType: SourceType,
        format: Format,
    ): String
}
