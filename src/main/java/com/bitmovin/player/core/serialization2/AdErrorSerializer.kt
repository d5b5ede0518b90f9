/*
 * Converts a player ad-error event to and from a four-element structure (ad item, error code,
 * message, ad config) for kotlinx.serialization. The descriptor fixes the element order and
 * indexes that serialize writes and deserialize matches on, so all three must change together. Ad
 * item and ad config go through contextual serializers, so the format's serializers module decides
 * how they are written. Ad config falls back to polymorphic serialization when no contextual
 * serializer is registered for it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object AdErrorSerializer : KSerializer<PlayerEvent.AdError> {
    /**
     * There is no fallback here, so encoding or decoding an ad item needs a contextual serializer
     * for AdItem in the format's serializers module.
     */
    private val adItemSerializer = ContextualSerializer(AdItem::class, null, emptyArray())

    // contextual, falling back to polymorphic serialization
    private val adConfigSerializer =
        ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray())

    /**
     * The element order defines the indexes used below: 0 adItem, 1 code, 2 message, 3 adConfig.
     * Only adConfig is optional, which is why the missing-field check requires just the first
     * three.
     */
    override val descriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdError") {
        element("adItem", adItemSerializer.descriptor)
        element<Int>("code")
        element<String?>("message")
        element("adConfig", adConfigSerializer.descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdError) {
        encoder.beginStructure(descriptor).apply {
            encodeNullableSerializableElement(descriptor, 0, adItemSerializer, value.adItem)
            encodeIntElement(descriptor, 1, value.code)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.message)

            // adConfig is written only when it is non-null or when the format asks for defaults to
            // be encoded. A null config is then usually left out, and it decodes back to null.
            if (shouldEncodeElementDefault(descriptor, 3) || value.adConfig != null) {
                encodeNullableSerializableElement(descriptor, 3, adConfigSerializer, value.adConfig)
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdError {
        val composite = decoder.beginStructure(descriptor)

        // one bit per decoded element; adItem, code and message are required
        var seen = 0
        var adItem: AdItem? = null
        var code = 0
        var message: String? = null
        var adConfig: AdConfig? = null

        while (true) {
            // Elements may arrive in any order. An index outside 0–3 throws UnknownFieldException
            // instead of being skipped.
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    adItem = composite.decodeNullableSerializableElement(descriptor, 0, adItemSerializer, adItem)
                    seen = seen or 1
                }
                1 -> {
                    code = composite.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    message = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), message)
                    seen = seen or 4
                }
                3 -> {
                    adConfig = composite.decodeNullableSerializableElement(descriptor, 3, adConfigSerializer, adConfig)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // Mask 7 covers bits 1, 2 and 4, which stand for adItem, code and message. For example,
        // input with only code and message gives seen = 6, and 6 and 7 = 6 ≠ 7, so a missing-field
        // error for adItem is thrown. The bit 8 for adConfig is never checked.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, descriptor)
        }
        // adItem can still be null here, because its element was decoded as nullable.
        return PlayerEvent.AdError(
            adItem,
            code,
            message,
            adConfig,
        )
    }
}
