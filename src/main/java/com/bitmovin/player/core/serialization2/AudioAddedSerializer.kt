/*
 * Converts an AudioAdded source event to and from a two-element structure. Index 0, named "track",
 * carries the audio track, and index 1, named "time", carries a double. The track goes through a
 * ContextualSerializer, so the format's serializers module must provide one for AudioTrack.
 * Decoding reads elements in whatever order the decoder reports them, marks each one in a bitmask,
 * and rejects the input unless both were seen before building the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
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

internal object AudioAddedSerializer : KSerializer<SourceEvent.AudioAdded> {
    /**
     * No generated serializer is linked, and both elements are added as non-optional; their order
     * fixes the indexes 0 and 1 used by serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioAdded",
        null,
        2
    ).apply {
        addElement("track", false)
        addElement("time", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioAdded) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeSerializableElement(
            serialDesc,
            0,
            ContextualSerializer(AudioTrack::class),
            value.audioTrack
        )
        output.encodeDoubleElement(serialDesc, 1, value.time)
        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioAdded {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)
        input.decodeSequentially()
        var index: Int
        // Bit 1 records track and bit 2 records time, so a complete input leaves the mask at 3.
        var bitMask0 = 0
        var track: AudioTrack? = null
        var time = 0.0
        var reading = true
        while (reading) {
            // -1 is the decoder's end-of-structure marker; any other index outside 0 and 1 is
            // rejected as an unknown field.
            index = input.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> {
                    reading = false
                }
                0 -> {
                    // A repeated track element is decoded again and overwrites the earlier value.
                    track = input.decodeSerializableElement(
                        serialDesc,
                        0,
                        ContextualSerializer(AudioTrack::class),
                        track
                    ) as AudioTrack;
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    time = input.decodeDoubleElement(serialDesc, 1)
                    bitMask0 = bitMask0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(serialDesc)
        // Both elements are required
        if (3 != (bitMask0 and 3)) {
            // Example: if only time arrived, the mask is 2, and 2 and 3 gives 2, so the exception
            // names track as missing.
            throwMissingFieldException(bitMask0, 3, serialDesc)
        }
        return SourceEvent.AudioAdded(track!!, time)
    }
}
