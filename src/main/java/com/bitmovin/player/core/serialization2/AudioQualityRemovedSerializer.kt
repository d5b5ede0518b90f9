// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written KSerializer for SourceEvent.AudioQualityRemoved with a single required element.
 * AudioQuality goes through ContextualSerializer with no fallback, so the format's serializers
 * module must register one for AudioQuality or both directions fail.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AudioQualityRemovedSerializer : KSerializer<SourceEvent.AudioQualityRemoved> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved",
        null,
        1,
    ).apply {
        // Index 0 is "audioQuality", and false marks it as not optional, which is why deserialize
        // reports it as missing when absent.
        addElement("audioQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityRemoved {
        val descriptor = descriptor
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially() // sequential decoding protocol
        var loop = true
        // Bit 0 (value 1) is set once audioQuality has been read, and is checked after the loop.
        var bitMask1 = 0
        var audioQuality: AudioQuality? = null
        while (loop) {
            when (val it = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                // The value decoded so far is passed back as previousValue, so a repeated key is
                // decoded with the earlier result available.
                0 -> {
                    // audioQuality: com.bitmovin.player.api.media.audio.quality.AudioQuality
                    audioQuality = composite.decodeSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(AudioQuality::class, null, emptyArray()),
                        audioQuality,
                    )
                    bitMask1 = bitMask1 or 1
                }
                else -> throw UnknownFieldException(it)
            }
        }
        composite.endStructure(descriptor)
        // Runs after endStructure, so the whole object is consumed first. If the key never
        // appeared, bitMask1 stays 0, 1 != 0 holds, and a missing-field exception naming
        // audioQuality is thrown.
        if (1 != (bitMask1 and 1)) throwMissingFieldException(bitMask1, 1, descriptor)
        // The cast holds because bit 0 is set only after a non-null decode through the
        // non-nullable contextual serializer.
        return SourceEvent.AudioQualityRemoved(
            audioQuality = audioQuality as AudioQuality,
        )
    }

    /**
     * The required element has no default to skip, so index 0 is always written.
     */
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityRemoved) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.audioQuality,
        )
        composite.endStructure(descriptor)
    }
}
