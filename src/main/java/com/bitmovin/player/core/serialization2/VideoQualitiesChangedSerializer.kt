/*
 * Serializer for the VideoQualitiesChanged source event, which carries the old and new lists of
 * video qualities as two required elements. Each list is written and read with a list serializer
 * wrapping a contextual VideoQuality serializer, so the serializers module must register one for
 * VideoQuality. Deserialize accepts the two elements in any order and marks each in its own bit of
 * a mask. After the decoder signals completion, both bits must be set before the event is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object VideoQualitiesChangedSerializer : KSerializer<SourceEvent.VideoQualitiesChanged> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualitiesChanged",
        null,
        2,
    ).apply {
        // Element order fixes the indices: old qualities are 0 and new are 1, and both serialize
        // and deserialize rely on these numbers.
        addElement("oldVideoQualities", false)
        addElement("newVideoQualities", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ListSerializer(ContextualSerializer(VideoQuality::class, null, emptyArray())),
                value.oldVideoQualities,
            )
            encodeSerializableElement(
                descriptor,
                1,
                ListSerializer(ContextualSerializer(VideoQuality::class, null, emptyArray())),
                value.newVideoQualities,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualitiesChanged {
        // Bit mask of the elements that were decoded
        var seen = 0
        var oldVideoQualities: List<VideoQuality>? = null
        var newVideoQualities: List<VideoQuality>? = null

        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                // Any index beyond 1 is rejected as an unknown field rather than skipped.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        oldVideoQualities = decodeSerializableElement(
                            descriptor,
                            0,
                            ListSerializer(ContextualSerializer(VideoQuality::class, null, emptyArray())),
                            oldVideoQualities,
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newVideoQualities = decodeSerializableElement(
                            descriptor,
                            1,
                            ListSerializer(ContextualSerializer(VideoQuality::class, null, emptyArray())),
                            newVideoQualities,
                        )
                        // Bit value 2 marks index 1 and bit value 1 marks index 0, so seeing both
                        // gives 3.
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: a payload with only oldVideoQualities leaves seen at 1, and 1 and 3 is 1, not
        // 3, so the helper reports newVideoQualities as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both assertions hold because the mask check above guarantees that each list was
        // assigned.
        return SourceEvent.VideoQualitiesChanged(
            oldVideoQualities = oldVideoQualities!!,
            newVideoQualities = newVideoQualities!!,
        )
    }
}
