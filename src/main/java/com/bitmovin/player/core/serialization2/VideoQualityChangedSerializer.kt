/*
 * Converts a VideoQualityChanged source event to and from a structure of two VideoQuality
 * elements. Each element is written and read through a ContextualSerializer, so the format's
 * module must supply a VideoQuality serializer. Decoding follows the decoder's element order,
 * marks each element in a bitmask, and throws a missing-field error unless both arrived.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object VideoQualityChangedSerializer : KSerializer<SourceEvent.VideoQualityChanged> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged",
        null,
        2
    ).apply {
        // Serial names differ from the property names: sourceQuality carries oldVideoQuality and
        // targetQuality carries newVideoQuality.
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityChanged) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        // Index 0 must hold the old quality and index 1 the new one, matching deserialize.
        output.encodeSerializableElement(
            serialDesc,
            0,
            ContextualSerializer(VideoQuality::class),
            value.oldVideoQuality
        )
        output.encodeSerializableElement(
            serialDesc,
            1,
            ContextualSerializer(VideoQuality::class),
            value.newVideoQuality
        )
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityChanged {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        input.decodeSequentially()
        var index: Int
        // Bit 1 marks the old quality and bit 2 the new one; both set gives 3.
        var bitMask0 = 0
        var oldVideoQuality: VideoQuality? = null
        var newVideoQuality: VideoQuality? = null
        var reading = true
        while (reading) {
            // -1 ends the loop; any other index outside 0 and 1 throws UnknownFieldException.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // A repeated element is decoded again and replaces the earlier value.
                    oldVideoQuality = input.decodeSerializableElement(
                        serialDesc,
                        0,
                        ContextualSerializer(VideoQuality::class),
                        oldVideoQuality
                    ) as VideoQuality;
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    newVideoQuality = input.decodeSerializableElement(
                        serialDesc,
                        1,
                        ContextualSerializer(VideoQuality::class),
                        newVideoQuality
                    ) as VideoQuality;
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // Both elements are required
        if (3 != (bitMask0 and 3)) {
            // Example: with only sourceQuality present, the mask is 1, and 1 and 3 gives 1, so the
            // exception reports targetQuality as missing.
            throwMissingFieldException(bitMask0, 3, serialDesc)
        }
        // Both !! are reached only after the mask check confirms both elements were decoded.
        return SourceEvent.VideoQualityChanged(oldVideoQuality!!, newVideoQuality!!)
    }
}
