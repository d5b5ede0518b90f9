/*
 * Maps AudioQuality to a structure of four elements (id, label, bitrate, codec) and back. Encoding
 * writes the elements in index order. Decoding accepts them in any order, records each one it sees
 * as a bit in a mask, and rejects input that lacks any of them. The file-level suppression gives
 * access to the library's internal missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

object AudioQualitySerializer : KSerializer<AudioQuality> {
    /**
     * The element indices 0 to 3 defined here must match the indices used in deserialize and
     * serialize, so reordering these lines breaks both directions.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.media.audio.quality.AudioQuality") {
        element<String>("id")
        element<String?>("label")
        element<Int>("bitrate")
        element<String?>("codec")
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AudioQuality {
        var seen1 = 0
        var id: String? = null
        var label: String? = null
        var codec: String? = null
        // The value 0 is only a placeholder, because the mask check below guarantees that bitrate
        // was actually read.
        var bitrate = 0

        decoder.decodeStructure(descriptor) {
            // The result of decodeSequentially() is ignored, so decoding always goes through the
            // index loop, even with formats that could decode in order.
            decodeSequentially()

            while (true) {
                // Each index sets its own bit: id 0x1, label 0x2, bitrate 0x4, codec 0x8. A
                // repeated element overwrites the earlier value and sets the same bit again.
                when (val elementIndex = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        id = decodeStringElement(descriptor, 0)
                        seen1 = seen1 or 0x1
                    }
                    1 -> {
                        label = decodeNullableSerializableElement(descriptor, 1, String.serializer(), label)
                        seen1 = seen1 or 0x2
                    }
                    2 -> {
                        bitrate = decodeIntElement(descriptor, 2)
                        seen1 = seen1 or 0x4
                    }
                    3 -> {
                        codec = decodeNullableSerializableElement(descriptor, 3, String.serializer(), codec)
                        seen1 = seen1 or 0x8
                    }
                    else -> throw UnknownFieldException(elementIndex)
                }
            }
        }

        // All four elements are required.
        if ((seen1 and 0xf) != 0xf) {
            // For example, input with id, bitrate and codec but no label leaves seen1 = 0x1 | 0x4
            // | 0x8 = 0xD. Since 0xD and 0xF differ, the check fails and the exception reports the
            // element whose bit is absent.
            throwMissingFieldException(seen1, 0xf, descriptor)
        }
        // The id!! cannot fail here, because bit 0x1 is only set when a non-null string is
        // assigned to id. A label or codec given explicitly as null still counts as seen.
        return AudioQuality(id!!, label, bitrate, codec)
    }

    override fun serialize(encoder: Encoder, value: AudioQuality) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
            encodeIntElement(descriptor, 2, value.bitrate)
            // A null label or codec is handed to the encoder as a null value rather than being
            // skipped in this method.
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.codec)
        }
    }
}
