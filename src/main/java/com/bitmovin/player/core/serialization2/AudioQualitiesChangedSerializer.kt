/*
 * Encodes and decodes SourceEvent.AudioQualitiesChanged by hand as a two-element structure: the
 * old and then the new list of audio qualities. Each list goes through a ListSerializer wrapping a
 * ContextualSerializer, so the AudioQuality serializer is looked up in the serializers module.
 * Decoding accepts the elements in any order, records each one read in a bit mask, and fails
 * unless both appeared. The suppressions give access to the internal
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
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

@OptIn(InternalSerializationApi::class)
object AudioQualitiesChangedSerializer : KSerializer<SourceEvent.AudioQualitiesChanged> {

    /**
     * Element indices 0 and 1 here must match the indices used in both serialize and deserialize;
     * false marks each element as required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged", null, 2).apply {
            addElement("oldAudioQualities", false)
            addElement("newAudioQualities", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualitiesChanged = decoder.decodeStructure(descriptor) {
        var oldAudioQualities: List<AudioQuality>? = null
        var newAudioQualities: List<AudioQuality>? = null
        // Bit mask of the elements that were read
        var seen = 0

        // Loops until the decoder reports the end of the structure, so the two elements may arrive
        // in either order.
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    oldAudioQualities = decodeSerializableElement(
                        descriptor,
                        0,
                        ListSerializer(ContextualSerializer(AudioQuality::class)),
                        oldAudioQualities
                    )
                    // Bit 1 stands for index 0 and bit 2 for index 1; if an element is read again,
                    // the same bit is simply set again.
                    seen = seen or 1
                }
                1 -> {
                    newAudioQualities = decodeSerializableElement(
                        descriptor,
                        1,
                        ListSerializer(ContextualSerializer(AudioQuality::class)),
                        newAudioQualities
                    )
                    seen = seen or 2
                }
                // Any index other than 0, 1 or DECODE_DONE is not part of this descriptor and is
                // rejected.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }

        // For example, if only the old list was read, seen is 1 and 1 and 3 gives 1, so decoding
        // fails and the missing field is reported from the descriptor.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Both non-null assertions hold here, because the mask check above guarantees that each
        // list was assigned.
        return@decodeStructure SourceEvent.AudioQualitiesChanged(
            oldAudioQualities!!,
            newAudioQualities!!,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            // Writes index 0 and then index 1, matching the element order in the descriptor.
            encodeSerializableElement(descriptor, 0, ListSerializer(ContextualSerializer(AudioQuality::class)), value.oldAudioQualities)
            encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(AudioQuality::class)), value.newAudioQualities)
        }
    }
}
