/*
 * Hand-written serializer for VideoQuality covering seven required elements: an id, a nullable
 * label, bitrate, a nullable codec, frame rate, width and height. Encoding writes them in
 * descriptor order. Decoding collects them in any order into locals and sets one bit per element
 * index. It throws a missing-field error unless all seven bits are set, and only then builds the
 * VideoQuality.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object VideoQualitySerializer : KSerializer<VideoQuality> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.media.video.quality.VideoQuality",
            generatedSerializer = null,
            elementsCount = 7,
        ).apply {
            // The order of these elements fixes the indices 0 to 6 that both encodeValue and
            // deserialize use, so reordering them means updating both methods.
            addElement("id", false)
            addElement("label", false)
            addElement("bitrate", false)
            addElement("codec", false)
            addElement("frameRate", false)
            addElement("width", false)
            addElement("height", false)
        }

    override fun serialize(encoder: Encoder, value: VideoQuality) = encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: VideoQuality) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.id)
        // Label and codec go through the nullable String serializer so that a null is written
        // explicitly; the elements are still required, so the key appears either way.
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.label)
        output.encodeIntElement(descriptor, 2, value.bitrate)
        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.codec)
        output.encodeFloatElement(descriptor, 4, value.frameRate)
        output.encodeIntElement(descriptor, 5, value.width)
        output.encodeIntElement(descriptor, 6, value.height)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VideoQuality {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var id: String? = null
        var label: String? = null
        // Primitive locals start at zero only because they need an initial value; the bitmask
        // check guarantees each one is overwritten before it reaches the constructor.
        var bitrate = 0
        var codec: String? = null
        var frameRate = 0f
        var width = 0
        var height = 0
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // Each branch sets the bit 1 shl index, which gives 1, 2, 4, 8, 16, 32 and 64 for
                // indices 0 to 6.
                0 -> {
                    id = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    label = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        label,
                    )
                    seen = seen or 2
                }
                2 -> {
                    bitrate = input.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    codec = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        String.serializer(),
                        codec,
                    )
                    seen = seen or 8
                }
                4 -> {
                    frameRate = input.decodeFloatElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    width = input.decodeIntElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    height = input.decodeIntElement(descriptor, 6)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // 127 has all seven bits set; for example, input without width leaves seen at 95, which
        // differs from 127, so throwMissingFieldException reports width.
        if (127 != seen and 127) {
            throwMissingFieldException(seen, 127, descriptor)
        }
        // The check above ensures id was decoded, so id!! holds, while label and codec may
        // legitimately be null.
        return VideoQuality(
            id = id!!,
            label = label,
            bitrate = bitrate,
            codec = codec,
            frameRate = frameRate,
            width = width,
            height = height,
        )
    }
}
