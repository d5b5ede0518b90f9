/*
 * Maps SourceEvent.AudioDownloadQualityChanged to a two-element structure whose keys,
 * sourceQuality and targetQuality, carry the event's oldAudioQuality and newAudioQuality.
 * AudioQuality has no fallback serializer here, so both directions depend on one being registered
 * contextually in the format's serializers module. Decoding tracks each key in a bitmask and
 * builds the event only once both keys have arrived. Encoding writes both keys unconditionally.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object AudioDownloadQualityChangedSerializer : KSerializer<SourceEvent.AudioDownloadQualityChanged> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioDownloadQualityChanged",
        null,
        2,
    ).apply {
        // False makes each key required, which the missing-field check below relies on. The order
        // of these calls fixes indices 0 and 1 for both directions.
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.AudioDownloadQualityChanged {
        var oldAudioQuality: AudioQuality? = null
        var newAudioQuality: AudioQuality? = null
        // Bit 0b1 marks sourceQuality and 0b10 marks targetQuality, so both keys together give
        // 0b11.
        var seen0 = 0
        val input = decoder.beginStructure(descriptor)
        // The result is not used: elements are always read by index.
        input.decodeSequentially()
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    // With null as the fallback, a format whose module has no contextual
                    // AudioQuality serializer fails here with a SerializationException.
                    oldAudioQuality = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(AudioQuality::class, null, emptyArray()),
                        oldAudioQuality,
                    )
                    seen0 = seen0 or 0b1
                }
                1 -> {
                    newAudioQuality = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(AudioQuality::class, null, emptyArray()),
                        newAudioQuality,
                    )
                    seen0 = seen0 or 0b10
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)

        // With only targetQuality present, seen0 is 0b10, so the exception names sourceQuality as
        // missing. A key present with an explicit null still sets its bit and passes this check;
        // the non-null assertion below then throws NullPointerException.
        if (seen0 != 0b11) {
            throwMissingFieldException(seen0, 0b11, descriptor)
        }
        return SourceEvent.AudioDownloadQualityChanged(
            oldAudioQuality!!,
            newAudioQuality!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioDownloadQualityChanged) {
        val output = encoder.beginStructure(descriptor)
        // Both elements are written even when they are null, because there is no
        // shouldEncodeElementDefault check as in AdBreakStartedSerializer.
        output.encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.oldAudioQuality,
        )
        output.encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.newAudioQuality,
        )
        output.endStructure(descriptor)
    }
}
