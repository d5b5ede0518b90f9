/*
 * Encodes a SubtitleRemoved event as a one-element structure carrying its subtitle track, and
 * decodes that structure back into the event. The track goes through a contextual serializer, so
 * the active serializers module must provide one for SubtitleTrack, and the element is registered
 * as required.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SubtitleRemovedSerializer : KSerializer<SourceEvent.SubtitleRemoved> {
    /**
     * The element is named subtitle while the event property is subtitleTrack, and only index 0
     * links them.
     */
    override val descriptor = PluginDescriptors.createDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleRemoved", null, 1, "subtitle", false)
    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleRemoved) {
        val o = encoder.beginStructure(descriptor)
        o.encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, arrayOf()), value.subtitleTrack)
        o.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleRemoved {
        var seen = 0
        var subtitleTrack: SubtitleTrack? = null

        val input = decoder.beginStructure(descriptor)
        input.decodeSequentially().let { s ->
            var cont = true
            while(cont) {
                when(val i = input.decodeElementIndex(descriptor)) {
                    -1 -> cont = false
                    // Index 0 sets bit 0x1, and any other index throws UnknownFieldException.
                    0 -> { subtitleTrack = input.decodeSerializableElement<SubtitleTrack?>(descriptor, i, ContextualSerializer(SubtitleTrack::class, null, arrayOf()), subtitleTrack); seen = seen or 0x1 }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        input.endStructure(descriptor)
        // The subtitle field is required
        if (1 != (seen and 1)) {
            // With the single-bit mask 1, input without subtitle leaves seen at 0 and this throws
            // a missing-field exception naming subtitle.
            throwMissingFieldException(seen, 1, descriptor)
        }
        return SourceEvent.SubtitleRemoved(subtitleTrack!!)
    }

}
