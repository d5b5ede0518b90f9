/*
 * Converts a PlayerEvent.AdSkipped to and from a one-element structure whose only element, "ad",
 * holds a nullable Ad. Both directions resolve the Ad through a ContextualSerializer. A serializer
 * registered for Ad in the format's module takes precedence, and polymorphic handling of Ad is the
 * fallback. Encoding leaves the element out when the ad is null unless the format asks for
 * defaults. Decoding turns an absent element back into null, so a null ad survives a round trip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent
import descriptors.PluginDescriptors
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdSkippedSerializer : KSerializer<PlayerEvent.AdSkipped> {
    override val descriptor: SerialDescriptor =
        PluginDescriptors.createDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdSkipped", null, 1, "ad", true)

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PlayerEvent.AdSkipped {
        val dec = decoder.beginStructure(descriptor)
        dec.decodeSequentially()
        var local0 = null as Ad?
        var bitCount = 0
        // Reads elements in whatever order the input gives them until decodeElementIndex returns
        // -1. Any index other than 0 is rejected with UnknownFieldException.
        while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = dec.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()),
                        local0
                    )
                    // Bit 0 records that "ad" was present. Without it, the result's ad is null
                    // even if local0 were set.
                    bitCount = bitCount or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        return PlayerEvent.AdSkipped(
            if (bitCount and 0b1 == 0) null else local0
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdSkipped) {
        val enc = encoder.beginStructure(descriptor)
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.ad != null) {
            val local0 = value.ad
            enc.encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(Ad::class, PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>, emptyArray()),
                local0
            )
        }
        enc.endStructure(descriptor)
    }
}
