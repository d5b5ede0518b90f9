/*
 * Encodes and decodes PlayerEvent.CastStopped, which carries no data, as an empty structure. The
 * descriptor declares zero elements. Deserialization opens the structure, requires that it ends at
 * once, and then builds a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CastStoppedSerializer : KSerializer<PlayerEvent.CastStopped> {

    /**
     * An element count of 0 means that no element index is valid for this structure.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStopped", null, 0)

    /**
     * Creates a [PlayerEvent.CastStopped] instance; the structure must not contain any elements.
     */
    override fun deserialize(decoder: Decoder): PlayerEvent.CastStopped = decoder.decodeStructure(descriptor) {
        // One read is enough because no element can legitimately appear; anything other than the
        // end marker means the input holds a field.
        val index = decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        }

        // A new instance is built on each call, and nothing from the input is carried into it.
        return@decodeStructure PlayerEvent.CastStopped()
    }

    /**
     * Writes an empty structure.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStopped) = encoder.encodeStructure(descriptor) { }
}
