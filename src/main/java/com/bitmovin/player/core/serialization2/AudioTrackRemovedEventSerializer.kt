/*
 * Converts a SourceEvent.AudioTrackRemoved to and from a structure whose single required element,
 * track at index 0, holds the removed AudioTrack. The AudioTrack itself is neither written nor
 * read here: both directions hand it to a ContextualSerializer, so the serializer registered for
 * AudioTrack in the format's serializers module decides its shape. Deserialize marks bit 0 when
 * the track arrives and throws a missing-field error if it never does.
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioTrackRemovedEventSerializer : KSerializer<SourceEvent.AudioTrackRemoved> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioTrackRemoved", null, 1).apply {
            // The element is named track even though the event property is audioTrack; both
            // directions go by index 0, so only this name reaches the output.
            addElement("track", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioTrackRemoved {
        var audioTrack: AudioTrack? = null
        var seen = 0
        decoder.decodeStructure(descriptor) {
            var index: Int
            while (decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    0 -> {
                        // With a null fallback serializer, decoding works only if the serializers
                        // module has a contextual entry for AudioTrack; serialize relies on the
                        // same registration.
                        audioTrack = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(AudioTrack::class, null, emptyArray()),
                            audioTrack,
                        )
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.AudioTrackRemoved(requireNotNull(audioTrack))
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioTrackRemoved) {
        return encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioTrack::class, null, emptyArray()),
                value.audioTrack,
            )
        }
    }
}
