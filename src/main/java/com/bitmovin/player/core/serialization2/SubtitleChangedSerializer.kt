/*
 * Serializer for the SubtitleChanged source event, encoded as a structure with two required but
 * nullable subtitle-track elements. The track type is serialized contextually: each
 * ContextualSerializer for SubtitleTrack uses whatever serializer the format's serializers module
 * registers for that class at run time. deserialize reads elements by index into the old and new
 * tracks and records each element seen in a bitmask. It fails if either element is absent; an
 * element present with a null value still counts as seen. serialize always writes both elements,
 * nulls included, so its output passes that check.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object SubtitleChangedSerializer : KSerializer<SourceEvent.SubtitleChanged> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleChanged") {
            // Both elements are non-optional yet nullable. Input must therefore contain each one,
            // but either may hold null. Declaration order sets indices 0 and 1, which both methods
            // rely on.
            element(
                "sourceSubtitle",
                ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()).nullable.descriptor,
                isOptional = false,
            )
            element(
                "targetSubtitle",
                ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()).nullable.descriptor,
                isOptional = false,
            )
        }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleChanged {
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        // Bit 0 marks sourceSubtitle and bit 1 marks targetSubtitle. For example, input with only
        // sourceSubtitle leaves seen = 1; then seen and 3 is 1, not 3, so the check below throws.
        var seen = 0
        var oldSubtitleTrack: SubtitleTrack? = null
        var newSubtitleTrack: SubtitleTrack? = null

        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Index 0, serial name sourceSubtitle, fills the old track. This matches
                    // serialize, which writes oldSubtitleTrack at index 0.
                    oldSubtitleTrack = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()),
                        oldSubtitleTrack,
                    )
                    seen = seen or 1
                }
                1 -> {
                    // Index 1, targetSubtitle, fills the new track, mirroring
                    // value.newSubtitleTrack on the encoding side.
                    newSubtitleTrack = composite.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()),
                        newSubtitleTrack,
                    )
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required
        if (3 != (seen and 3)) {
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Arguments are positional: the old track first, then the new one.
        return SourceEvent.SubtitleChanged(
            oldSubtitleTrack,
            newSubtitleTrack,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.SubtitleChanged) = encoder.encodeStructure(descriptor) {
        // Null tracks are written rather than skipped, so both elements are always present for the
        // required-field check on decode.
        encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()),
            value.oldSubtitleTrack,
        )
        encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray<KSerializer<*>>()),
            value.newSubtitleTrack,
        )
    }
}
