/*
 * Converts the AudioRemoved source event to and from a structure with two elements: the audio
 * track at index 0, handled by a contextual serializer, and the removal time as a double at index
 * 1. serialize writes both elements in index order. deserialize accepts them in any order, tracks
 * them in a bit mask and constructs the event only when both were seen. The AudioTrack serializer
 * is not fixed here; it is looked up at run time in the serializers module of the encoder or
 * decoder, so that module must provide one.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent.AudioRemoved
import com.bitmovin.player.api.media.audio.AudioTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class)
internal object AudioRemovedSerializer : KSerializer<AudioRemoved> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioRemoved") {
            // The track element uses the contextual serializer's descriptor, so the schema shows a
            // contextual placeholder rather than the fields of AudioTrack.
            element("track", ContextualSerializer(AudioTrack::class).descriptor)
            element<Double>("time")
        }

    override fun serialize(encoder: Encoder, value: AudioRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(AudioTrack::class), value.audioTrack)
            encodeDoubleElement(descriptor, 1, value.time)
        }
    }

    @OptIn(InternalSerializationApi::class)
    override fun deserialize(decoder: Decoder): AudioRemoved {
        var cheatedNullableField_audioTrack: AudioTrack? = null
        var cheatedNullableField_time: Double? = null
        // Bit mask of the elements that were decoded
        var seen = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> {
                        // The value read so far is passed as the old value, which only matters if
                        // index 0 appears twice in the input.
                        cheatedNullableField_audioTrack = decodeSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(AudioTrack::class),
                            cheatedNullableField_audioTrack
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        cheatedNullableField_time = decodeDoubleElement(descriptor, index)
                        seen = seen or 2
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }
        // Mask 3 is bits 1 and 2 together. For example, input carrying only time gives seen = 2,
        // and 2 and 3 is 2, not 3, so the missing-field exception is thrown and reports track.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The next step is to convert our cheated type back to the desired type.
        return AudioRemoved(cheatedNullableField_audioTrack!!, cheatedNullableField_time!!)
    }
}
