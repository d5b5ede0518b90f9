/*
 * Converts SourceEvent.AudioTrackChanged to and from a kotlinx.serialization format, writing the
 * old and new audio track under the element names sourceAudio and targetAudio. Both directions
 * share the two-element descriptor. deserialize marks each element it reads in a bit mask and
 * requires both before constructing the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.AudioTrack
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
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AudioTrackChangedSerializer : KSerializer<SourceEvent.AudioTrackChanged> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioTrackChanged", null, 2,
    ).apply {
        // Both elements are required even though either track may be null: the key must appear,
        // but its value may be null.
        addElement("sourceAudio", isOptional = false)
        addElement("targetAudio", isOptional = false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackChanged) {
        encoder.encodeStructure(descriptor) {
            // Written even when null, because the element is not optional. ContextualSerializer
            // with no fallback needs an AudioTrack serializer registered in the serializers
            // module, or encoding fails.
            encodeNullableSerializableElement(
                descriptor, 0,
                ContextualSerializer(AudioTrack::class), value.oldAudioTrack
            )
            encodeNullableSerializableElement(
                descriptor, 1, ContextualSerializer(
                    AudioTrack::class
                ), value.newAudioTrack
            )
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackChanged {
        var oldTrack: AudioTrack? = null
        var newTrack: AudioTrack? = null
        // One bit per element that has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in either order, and an index outside 0 and 1 raises
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        oldTrack = decodeNullableSerializableElement(
                            descriptor, 0,
                            ContextualSerializer(AudioTrack::class), oldTrack
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        newTrack = decodeNullableSerializableElement(
                            descriptor, 1,
                            ContextualSerializer(AudioTrack::class), newTrack
                        )
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Mask 3 covers both elements. Input holding only sourceAudio, even as null, leaves seen
        // at 1; 1 and 3 is 1, so this throws for targetAudio.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // No requireNotNull is needed here, because both constructor arguments accept null.
        return SourceEvent.AudioTrackChanged(
            oldTrack, newTrack
        )
    }
}
