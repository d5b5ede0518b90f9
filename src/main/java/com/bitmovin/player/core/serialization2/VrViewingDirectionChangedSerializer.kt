/*
 * Treats VrViewingDirectionChanged as a structure with no elements. serialize opens and closes an
 * empty structure, so whatever the event holds is not written. deserialize only consumes the
 * structure and then creates a fresh event with the no-argument constructor.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

internal object VrViewingDirectionChangedSerializer : KSerializer<VrViewingDirectionChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged") {}

    override fun serialize(encoder: Encoder, value: VrViewingDirectionChanged) {
        encoder.encodeStructure(descriptor) {
        }
    }

    override fun deserialize(decoder: Decoder): VrViewingDirectionChanged {
        // With no elements declared, the first index read should be DECODE_DONE; any other index
        // the decoder reports ends in a SerializationException.
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Built only after the structure is fully consumed, so nothing from the input is carried
        // into this event.
        return VrViewingDirectionChanged()
    }
}
