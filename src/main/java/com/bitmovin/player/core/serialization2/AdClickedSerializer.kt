/*
 * Converts PlayerEvent.AdClicked to and from a one-element structure holding a nullable
 * click-through URL, through kotlinx.serialization's composite encoder and decoder. The descriptor
 * fixes element 0 as "clickThroughUrl", and both directions address that element by index 0, so
 * the index and the descriptor order must stay in step. Decoding loops over the element indices
 * the format reports, marks each one it sees in a bit mask, and rejects input that lacks the
 * element. The file-level suppression lets this file reach library members outside their normal
 * visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdClickedSerializer : KSerializer<PlayerEvent.AdClicked> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdClicked") {
            element<String?>("clickThroughUrl")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdClicked {
        val compositeInput = decoder.beginStructure(descriptor)
        // Result ignored: elements are always read by index.
        compositeInput.decodeSequentially()
        var index: Int
        // Bit 0 is set once element 0 has been read; an explicit null still counts as present, so
        // only a missing key fails the check below.
        var mask = 0
        var field: String? = null
        while (true) {
            // The decoder returns -1 (DECODE_DONE) at the end of the structure; any index other
            // than 0 means the input has a key the descriptor does not know.
            when (compositeInput.decodeElementIndex(descriptor).also { index = it }) {
                -1 -> break
                0 -> {
                    field = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), field)
                    mask = mask or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // With one element, 0x1 is the full mask; for an empty object the mask stays 0, the filter
        // keeps index 0, and the exception names "clickThroughUrl".
        if ((mask and 0x1) != 0x1) {
            throw MissingFieldException(
                (0 until descriptor.elementsCount).filter { (mask and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) },
                descriptor.serialName,
            )
        }
        return PlayerEvent.AdClicked(
            clickThroughUrl = field,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdClicked) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // A null URL is written as an explicit null, which deserialize accepts as present.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clickThroughUrl)
        compositeOutput.endStructure(descriptor)
    }
}
