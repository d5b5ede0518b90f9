/*
 * Serializes the field-less DvrWindowExceeded event as an empty structure. The descriptor declares
 * no elements. serialize opens and immediately closes a structure. deserialize accepts only a
 * structure that ends at once: it returns a new event and rejects any element with
 * UnknownFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal object DvrWindowExceededSerializer : KSerializer<PlayerEvent.DvrWindowExceeded> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.DvrWindowExceeded")

    override fun deserialize(decoder: Decoder): PlayerEvent.DvrWindowExceeded {
        val composite = decoder.beginStructure(descriptor)
        // The result is ignored. The single decodeElementIndex call below decides the outcome
        // either way.
        composite.decodeSequentially()
        // The event has no fields, so any element index is unknown
        val index = composite.decodeElementIndex(descriptor)
        if (index != CompositeDecoder.DECODE_DONE) {
            throw UnknownFieldException(index)
        }
        composite.endStructure(descriptor)
        // Nothing is read from the input, so every successful decode yields a fresh, identical
        // event.
        return PlayerEvent.DvrWindowExceeded()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.DvrWindowExceeded) {
        // No elements are written between begin and end, so formats that delimit structures emit
        // an empty one.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
