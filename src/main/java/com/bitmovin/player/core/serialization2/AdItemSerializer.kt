/*
 * Encodes an AdItem through one of two surrogate shapes: a flat form with one tag when the item
 * has exactly one source, and a form with a list of tags otherwise. Only encoding works, because
 * decoding always fails.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdItemSerializer : KSerializer<AdItem> {
    /**
     * Both branches use this descriptor, including the multi-source branch, whose output has a
     * different shape.
     */
    override val descriptor = SingleSourceAdItemSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing {
        // Any attempt to decode throws IllegalStateException through error().
        error("Deserialization of AdItem not implemented")
    }

    override fun serialize(encoder: Encoder, value: AdItem) {
        // An item with zero sources also takes the multi-source branch and is written with an
        // empty tag list.
        if (value.sources.size == 1) {
            val surrogate = SingleSourceAdItemSurrogate(
                sourceType = AdSourceType.Ima,
                position = value.position,
                tag = value.sources[0].tag,
            )
            encoder.encodeSerializableValue(SingleSourceAdItemSurrogate.serializer(), surrogate)
        } else {
            val surrogate = MultiSourceAdItemSurrogate(
                sourceType = AdSourceType.Ima,
                position = value.position,
                sources = value.sources.map { AdSourceTagSurrogate(it.tag) },
            )
            encoder.encodeSerializableValue(MultiSourceAdItemSurrogate.serializer(), surrogate)
        }
    }
}
