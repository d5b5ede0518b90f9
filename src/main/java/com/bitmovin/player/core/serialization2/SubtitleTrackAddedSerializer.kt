/*
 * Serializes SourceEvent.SubtitleTrackAdded as a one-element structure that holds its subtitle
 * track under the name "subtitle". The track goes through a ContextualSerializer for
 * SubtitleTrack, so its actual serializer is looked up in the format's serializers module at
 * runtime. Decoding stores the element in a nullable local and marks bit 0 of a mask. It then
 * throws a missing-field exception if the element never appeared. The file-level Suppress reaches
 * the library-internal descriptor and that exception helper.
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
object SubtitleTrackAddedSerializer : KSerializer<SourceEvent.SubtitleTrackAdded> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded", null, 1).apply {
        addElement("subtitle", false)
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleTrackAdded {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: SubtitleTrack? = null
        decoder.decodeStructure(descriptor) {
            // The result is ignored: elements are always read by index
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // local0 (null on the first read) is passed as the previous value, so a
                        // decoder can merge a repeated "subtitle" element.
                        local0 = decodeSerializableElement(
                            descriptor,
                            0,
                            ContextualSerializer(SubtitleTrack::class),
                            local0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Bit 0 is the only required bit. A payload without "subtitle" leaves bitMask0 = 0, and 0
        // and 1 = 0 ≠ 1, so decoding stops here.
        if (1 != bitMask0 and 1) {
            throwMissingFieldException(bitMask0, 1, descriptor)
        }
        // The mask check has confirmed the element was read, so the cast turns the nullable holder
        // into the non-null constructor argument.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "USELESS_CAST")
        return SourceEvent.SubtitleTrackAdded(local0 as SubtitleTrack)
    }
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleTrackAdded) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class),
                value.subtitleTrack)
        }
    }
}
