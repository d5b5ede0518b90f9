/*
 * Converts PlayerEvent.Impression to and from a structure with a single required element "data" of
 * type ImpressionData. That element goes through a contextual serializer, so the format's
 * serializers module must supply the ImpressionData serializer at run time. Unlike the nullable
 * events, the descriptor here is not marked nullable, and the element is written and read as a
 * non-null value. Decoding tracks the element in a one-bit mask and refuses to build the event
 * unless it appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.ImpressionData
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ImpressionSerializer : KSerializer<PlayerEvent.Impression> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Impression") {
            element("data", ContextualSerializer(ImpressionData::class).descriptor)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Impression {
        val compositeInput = decoder.beginStructure(descriptor)
        // Result ignored: elements are always read by index.
        compositeInput.decodeSequentially()
        var index: Int
        var mask = 0
        // Starts as null only as a placeholder; the event is built only after index 0 has filled
        // it.
        var field: ImpressionData? = null
        while (true) {
            when (compositeInput.decodeElementIndex(descriptor).also { index = it }) {
                -1 -> break
                0 -> {
                    // The current value is passed as the previous value, which the contextual
                    // serializer may use when a key repeats.
                    field = compositeInput.decodeSerializableElement<ImpressionData>(
                        descriptor, 0, ContextualSerializer(ImpressionData::class), field
                    )
                    mask = mask or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // An input without "data" leaves the mask at 0 and yields MissingFieldException naming
        // "data".
        if ((mask and 0x1) != 0x1) {
            throw MissingFieldException(
                (0 until descriptor.elementsCount).filter { (mask and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) },
                descriptor.serialName,
            )
        }
        // The mask check above guarantees element 0 was decoded, so field holds the decoded value
        // when !! runs.
        return PlayerEvent.Impression(
            data = field!!,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Impression) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // Writes the data as element 0 with the same contextual serializer that deserialize uses.
        compositeOutput.encodeSerializableElement<ImpressionData>(
            descriptor, 0, ContextualSerializer(ImpressionData::class), value.data
        )
        compositeOutput.endStructure(descriptor)
    }
}
