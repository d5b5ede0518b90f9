// Uses the serialization plugin's internal descriptor and exception helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * Maps SourceEvent.DrmDataParsed to a structure with one required "data" element. The DrmData
 * value itself is handled by whatever serializer the format registers for it contextually.
 */
@OptIn(ExperimentalSerializationApi::class)
internal object DrmDataParsedSerializer : KSerializer<SourceEvent.DrmDataParsed> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DrmDataParsed", null, 1)
            .apply {
                addElement("data", false)
            }

    override fun deserialize(decoder: Decoder): SourceEvent.DrmDataParsed = decoder
        .decodeStructure(descriptor) {
            var data: DrmData? = null
            var seenIndex = 0

            // Any index other than 0 or DECODE_DONE throws UnknownFieldException.
            while (true) when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // This ContextualSerializer has no fallback, so both decoding and encoding
                    // fail unless the serializers module registers a contextual serializer for
                    // DrmData.
                    data = decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(DrmData::class, null, emptyArray()),
                        data,
                    )
                    seenIndex = seenIndex or 1
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }

            // Bit 0 records that data was read, and without it the helper throws a missing-field
            // error. The non-null assertion on the next line is therefore reached only after data
            // was assigned.
            if ((seenIndex and 1) != 1) throwMissingFieldException(seenIndex, 1, descriptor)
            SourceEvent.DrmDataParsed(data!!)
        }

    override fun serialize(encoder: Encoder, value: SourceEvent.DrmDataParsed) = encoder
        .encodeStructure(descriptor) {
            // Written at index 0 with the same fallback-less contextual lookup as in deserialize,
            // so both directions depend on the same module registration.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(DrmData::class, null, emptyArray()),
                value.data,
            )
        }
}
