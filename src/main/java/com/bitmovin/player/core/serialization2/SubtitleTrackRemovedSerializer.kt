/*
 * Serializer for the SubtitleTrackRemoved source event, whose single required element, subtitle,
 * holds the removed track. The track is encoded and decoded through a contextual serializer, so
 * the format's serializers module must supply one for SubtitleTrack. Deserialize loops over
 * element indices until the decoder signals completion and records element 0 in a bit mask. If
 * that element never appeared, it fails through the library's missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
internal object SubtitleTrackRemovedSerializer : KSerializer<SourceEvent.SubtitleTrackRemoved> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleTrackRemoved",
        null,
        1,
    ).apply {
        // The descriptor names this element subtitle while the event property is subtitleTrack;
        // the encoded key follows the descriptor.
        addElement("subtitle", false)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackRemoved) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.subtitleTrack,
            )
        }
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackRemoved {
        // Bit mask of the elements that were decoded
        var seen = 0
        var subtitle: SubtitleTrack? = null

        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated subtitle key decodes again and overwrites the earlier value,
                        // setting the same bit.
                        subtitle = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                            subtitle,
                        )
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // The non-null assertion cannot fail after the mask check, because bit 1 is set only right
        // after subtitle is assigned a non-null track.
        return SourceEvent.SubtitleTrackRemoved(subtitle!!)
    }
}
