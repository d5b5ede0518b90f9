/*
 * Converts SourceEvent.AudioChanged to and from a two-field structure by hand. It uses one
 * descriptor, built once, that serialize and deserialize both address by element index. Encoding
 * writes the old track and then the new track. Decoding reads elements in whatever order the
 * format yields them, records each in a bitmask and rejects input that lacks either field. Both
 * tracks go through a contextual serializer, so the format's serializers module must supply one
 * for AudioTrack.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioChangedSerializer : KSerializer<SourceEvent.AudioChanged> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.bitmovin.player.api.event.SourceEvent.AudioChanged",
            generatedSerializer = null,
            elementsCount = 2,
        ).apply {
            // Both elements are marked required, so each key must appear on decode even when its
            // track is null; index 0 is the old track and index 1 the new one, despite the
            // differing property names.
            addElement("sourceAudio", false)
            addElement("targetAudio", false)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioChanged) = encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: SourceEvent.AudioChanged) {
        val output = encoder.beginStructure(descriptor)
        // ContextualSerializer looks up the AudioTrack serializer in the encoder's module at run
        // time, and a null track is written as an explicit null.
        output.encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.oldAudioTrack)
        output.encodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioTrack::class), value.newAudioTrack)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioChanged {
        val input = decoder.beginStructure(descriptor)
        var seen = 0
        var old: AudioTrack? = null
        var new: AudioTrack? = null
        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // The current value of old is passed as the previous value, which a format may
                    // merge into if the element appears more than once.
                    old = input.decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), old)
                    seen = seen or 1
                }
                1 -> {
                    new = input.decodeNullableSerializableElement(descriptor, 1, ContextualSerializer(AudioTrack::class), new)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Bit 1 marks the old track and bit 2 the new one; for example, input with only
        // sourceAudio leaves seen at 1, and 1 and 3 gives 1, not 3, so the missing-field error
        // names targetAudio.
        if (3 != seen and 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        return SourceEvent.AudioChanged(old, new)
    }
}
