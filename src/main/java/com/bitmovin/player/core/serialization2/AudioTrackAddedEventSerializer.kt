/*
 * Converts a SourceEvent.AudioTrackAdded to and from a structure with one element holding its
 * audio track. The element is named track in the descriptor, so formats such as JSON use that name
 * as the key, not the property name audioTrack. The track is required: decoding without it throws,
 * and encoding always writes it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object AudioTrackAddedEventSerializer : KSerializer<SourceEvent.AudioTrackAdded> {
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackAdded {
        val output = decoder.beginStructure(DESCRIPTOR)
        output.decodeSequentially()
        var local0: AudioTrack? = null
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val index = output.decodeElementIndex(DESCRIPTOR)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // The contextual serializer has no fallback, so the serializers module of the
                    // format in use must register a serializer for AudioTrack, or this call fails.
                    local0 = output.decodeSerializableElement(
                        descriptor = DESCRIPTOR,
                        index = 0,
                        deserializer = ContextualSerializer(AudioTrack::class, null, emptyArray()),
                        previousValue = local0,
                    )

                    bitMask0 = bitMask0 or 1
                }

                else -> throw UnknownFieldException(
                    index = index,
                )
            }
        }
        output.endStructure(DESCRIPTOR)
        // Bit 1 means the track was read. A mask of 0 after the loop throws a missing-field
        // exception, so the !! below is never reached with null.
        if (0x1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 1, DESCRIPTOR)
        return SourceEvent.AudioTrackAdded(
            audioTrack = local0!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackAdded) {
        val output = encoder.beginStructure(DESCRIPTOR)
        output.encodeSerializableElement(
            descriptor = DESCRIPTOR,
            index = 0,
            serializer = ContextualSerializer(AudioTrack::class, null, emptyArray()),
            value = value.audioTrack,
        )

        output.endStructure(DESCRIPTOR)
    }

    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.SourceEvent.AudioTrackAdded",
        generatedSerializer = null,
        elementsCount = 1,
    ).apply {
        // false marks the element as required, which matches the mask check in deserialize.
        addElement("track", false)
    }

    override val descriptor: SerialDescriptor = DESCRIPTOR
}
