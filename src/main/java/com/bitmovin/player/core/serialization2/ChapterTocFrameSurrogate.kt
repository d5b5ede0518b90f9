package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.Id3Frame
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serializable stand-in for a chapter table-of-contents ID3 frame.
@Serializable
internal data class ChapterTocFrameSurrogate(
    @SerialName("elementId") public val elementId: String,
    @SerialName("isRoot") public val isRoot: Boolean,
    @SerialName("isOrdered") public val isOrdered: Boolean,
    @SerialName("children") public val children: Array<String>,
    @SerialName("subFrames") public val subFrames: Array<@Polymorphic Id3Frame>,
    @SerialName("subFrameCount") public val subFrameCount: Int,
    @SerialName("id") public val id: String,
    @SerialName("type") public val type: String
)
