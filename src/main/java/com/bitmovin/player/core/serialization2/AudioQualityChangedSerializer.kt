/*
 * Converts SourceEvent.AudioQualityChanged to and from a structure with two required elements. The
 * event's oldAudioQuality maps to "sourceQuality" at index 0, and newAudioQuality maps to
 * "targetQuality" at index 1. Both use AudioQuality serializers resolved only from the format's
 * contextual module. Deserialize accepts the elements in any order and records each one in a
 * two-bit mask, and it throws if either is absent. Serialize always writes both elements, even
 * when a value is null.
 */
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityChangedSerializer : KSerializer<SourceEvent.AudioQualityChanged> {

    /**
     * Neither element is marked optional, so a decoder must see both of them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged",
        null,
        2,
    ).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityChanged {
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        // Value 1 marks sourceQuality and value 2 marks targetQuality, so 3 means both were read.
        var readFields = 0

        decoder.decodeStructure(descriptor) {
            // The result is not used; elements are always read by index.
            decodeSequentially()
            while (true) {
                // Any index other than 0, 1 or the done marker throws UnknownFieldException.
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break }
                    0 -> {
                        // No fallback serializer is given, so AudioQuality must be registered
                        // contextually in the format's module or this call fails.
                        oldAudioQuality = decodeNullableSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(AudioQuality::class, null, emptyArray()),
                            oldAudioQuality,
                        )
                        readFields = readFields or 1
                    }
                    1 -> {
                        newAudioQuality = decodeNullableSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(AudioQuality::class, null, emptyArray()),
                            newAudioQuality,
                        )
                        readFields = readFields or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }

        // Example: if only targetQuality is present, readFields is 2, and 2 and 3 gives 2 rather
        // than 3. The exception then reports sourceQuality as missing.
        if (readFields and 3 != 3) {
            throwMissingFieldException(readFields, 3, descriptor)
        }
        return SourceEvent.AudioQualityChanged(
            oldAudioQuality,
            newAudioQuality,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityChanged) {
        val it = value
        // The structure is opened by hand here, so endStructure must still run after both elements
        // for the format to close it.
        val output = encoder.beginStructure(descriptor)

        // The element is written even when it is null, because it is required.
        output.encodeNullableSerializableElement<AudioQuality>(
            descriptor,
            0,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            it.oldAudioQuality,
        )

        output.encodeNullableSerializableElement<AudioQuality>(
            descriptor,
            1,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            it.newAudioQuality,
        )
        output.endStructure(descriptor)
    }

}
