/*
 * Serializes SourceEvent.SubtitleTrackChanged as a two-element structure: "sourceSubtitle" at
 * index 0 from oldSubtitleTrack and "targetSubtitle" at index 1 from newSubtitleTrack. Either
 * track may be null, and both go through nullable element calls with a ContextualSerializer for
 * SubtitleTrack, so the concrete serializer comes from the format's serializers module. Decoding
 * records each index it sees in a bit mask and requires both keys to be present, even when their
 * value is null. It then passes both values to the constructor unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SubtitleTrackChangedSerializer : KSerializer<SourceEvent.SubtitleTrackChanged> {
    /**
     * The serial names (source/target) differ from the Kotlin property names (old/new), so the
     * output keys read source and target.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackChanged", null, 2).apply {
        addElement("sourceSubtitle", false)
        addElement("targetSubtitle", false)
    }
    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackChanged {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: SubtitleTrack? = null
        var local1: SubtitleTrack? = null
        decoder.decodeStructure(descriptor) {
            // The result is ignored: elements are always read by index
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Nullable decoding lets an explicit null fill the slot, and the element
                        // still counts as present for the mask.
                        local0 = decodeNullableSerializableElement(
                            descriptor, 0,
                            ContextualSerializer(SubtitleTrack::class),
                            local0
                        )
                        bitMask0 = bitMask0 or (1 shl 0)
                    }

                    1 -> {
                        local1 = decodeNullableSerializableElement(
                            descriptor, 1,
                            ContextualSerializer(SubtitleTrack::class),
                            local1
                        )
                        bitMask0 = bitMask0 or (1 shl 1)
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: input holding only "targetSubtitle" sets bitMask0 = 2, and 2 and 3 = 2 ≠ 3, so
        // the exception reports sourceSubtitle as missing.
        if (3 != bitMask0 and 3) {
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        return SourceEvent.SubtitleTrackChanged(local0, local1)
    }
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackChanged) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Both elements are passed to the encoder on every call, null values included, with
            // old at index 0 and new at index 1.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class),
                value.oldSubtitleTrack)
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(SubtitleTrack::class),
                value.newSubtitleTrack)
        }
    }
}
