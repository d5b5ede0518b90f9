// Uses the serialization plugin's internal descriptor and exception helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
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
 * Maps PlayerEvent.Metadata to a two-element structure, metadata followed by type, and both
 * elements are required. The indices declared here must match the when-branches in deserialize and
 * the indices used in serialize.
 */
@OptIn(ExperimentalSerializationApi::class)
internal object MetadataEventSerializer : KSerializer<PlayerEvent.Metadata> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Metadata", null, 2).apply {
            addElement("metadata", false)
            addElement("type", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Metadata = decoder
        .decodeStructure(descriptor) {
            var metadata: Metadata? = null
            var type: String? = null
            var seenIndex = 0

            while (true) when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // Metadata has no fallback serializer, so the format's serializers module must
                    // provide a contextual one for Metadata or both directions fail.
                    metadata = decodeSerializableElement(
                        descriptor,
                        index,
                        ContextualSerializer(Metadata::class, null, emptyArray()),
                        metadata,
                    )
                    seenIndex = seenIndex or 1
                }
                1 -> {
                    // type is read as a plain string element, and bit 1 (value 2) marks it as
                    // seen.
                    type = decodeStringElement(descriptor, index)
                    seenIndex = seenIndex or 2
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }

            // 3 requires both bits. If only type arrived, seenIndex is 2, and since 2 and 3 is 2
            // rather than 3, the helper throws and names metadata as missing.
            if ((seenIndex and 3) != 3) throwMissingFieldException(seenIndex, 3, descriptor)
            // Both non-null assertions run only after the mask check has confirmed that each
            // element was assigned.
            PlayerEvent.Metadata(
                metadata = metadata!!,
                type = type!!,
            )
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Metadata) = encoder
        .encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Metadata::class, null, emptyArray()),
                value.metadata,
            )
            // Written second, matching index 1 in the descriptor.
            encodeStringElement(descriptor, 1, value.type)
        }
}
