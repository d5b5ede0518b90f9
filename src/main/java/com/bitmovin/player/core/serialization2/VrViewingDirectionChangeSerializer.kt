/*
 * Serializes the VR viewing-direction change event as a structure with no elements, and decodes
 * such a structure back into a new event. Nothing from the event value is written or read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object VrViewingDirectionChangeSerializer : KSerializer<PlayerEvent.VrViewingDirectionChange> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChange",
    )

    override fun deserialize(decoder: Decoder): PlayerEvent.VrViewingDirectionChange {
        return decoder.decodeStructure(descriptor) {
            // The result is ignored, and the loop below runs in every case.
            decodeSequentially()

            while (true) {
                // With no declared elements, every element index the decoder reports is rejected,
                // so input that carries fields fails with UnknownFieldException.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(elementIndex)
                }
            }

            // The event is built with its no-argument constructor, so no state comes from the
            // input.
            PlayerEvent.VrViewingDirectionChange()
        }
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.VrViewingDirectionChange) {
        // The empty block only opens and closes the structure, which in JSON gives {}.
        encoder.encodeStructure(descriptor) {}
    }
}
