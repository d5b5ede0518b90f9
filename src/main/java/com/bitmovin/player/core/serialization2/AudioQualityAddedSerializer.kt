/*
 * Converts an audio-quality-added source event to and from a structure with a single audioQuality
 * element. The quality object is written through a contextual serializer with no fallback, so the
 * format's serializers module must provide one for AudioQuality. Decoding rejects any unknown
 * element index and fails when the audioQuality element is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object AudioQualityAddedSerializer : KSerializer<SourceEvent.AudioQualityAdded> {
    private val audioQualitySerializer = ContextualSerializer(AudioQuality::class, null, emptyArray())

    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualityAdded") {
        element("audioQuality", audioQualitySerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualityAdded) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, audioQualitySerializer, value.audioQuality)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualityAdded {
        val composite = decoder.beginStructure(descriptor)

        // one bit per decoded element
        var seen = 0
        var audioQuality: AudioQuality? = null

        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    audioQuality = composite.decodeSerializableElement(descriptor, 0, audioQualitySerializer, audioQuality)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Bit 1 marks audioQuality as seen. If the input ends without that element, seen stays 0
        // and a missing-field error is thrown before the constructor is reached.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The non-null assertion relies on the check above. Reaching this line means element 0 was
        // decoded through a non-nullable serializer.
        return SourceEvent.AudioQualityAdded(audioQuality!!)
    }
}
