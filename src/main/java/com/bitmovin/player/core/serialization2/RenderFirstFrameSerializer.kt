/*
 * Handles the RenderFirstFrame event, which carries no data, as a structure with zero elements.
 * serialize writes only the structure's start and end. deserialize expects the structure to end
 * immediately and throws UnknownFieldException for any element it meets. Otherwise it returns a
 * newly built event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object RenderFirstFrameSerializer : KSerializer<PlayerEvent.RenderFirstFrame> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.RenderFirstFrame")

    override fun deserialize(decoder: Decoder): PlayerEvent.RenderFirstFrame {
        val composite = decoder.beginStructure(descriptor)
        // The return value is discarded. The next call reads at most one index, and any result
        // other than DECODE_DONE is an error.
        composite.decodeSequentially()
        // The event has no fields, so any element index is unknown
        val index = composite.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        }
        composite.endStructure(descriptor)
        // The input contributes no data, so each call constructs a new, identical event.
        return PlayerEvent.RenderFirstFrame()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.RenderFirstFrame) {
        // Only an empty structure is emitted, which deserialize above accepts.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
