/*
 * Converts a UniversalAdId to and from a two-element structure of nullable strings, "idRegistry"
 * and "value". Although both strings may be null, both elements are required. Decoding reads them
 * in any order and throws MissingFieldException unless both bits of the 0b11 mask are set.
 * Encoding always writes both, nulls included, so its output always passes that check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.vast.UniversalAdId
import descriptors.PluginDescriptors
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object UniversalAdIdSerializer : KSerializer<UniversalAdId> {
    override val descriptor: SerialDescriptor =
        PluginDescriptors.createDescriptor("com.bitmovin.player.api.advertising.vast.UniversalAdId", null, 2, "idRegistry", false).apply {
            addElement("value", false)
        }

    override fun deserialize(decoder: Decoder): UniversalAdId {
        val dec = decoder.beginStructure(descriptor)
        dec.decodeSequentially()
        var local0 = null as String?
        var local1 = null as String?
        var bitCount = 0
        while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    // A null in the input is accepted and still sets the bit, so an explicit null
                    // counts as present.
                    local0 = dec.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                    bitCount = bitCount or 1
                }
                1 -> {
                    local1 = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
                    bitCount = bitCount or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // For example, input with only "value" leaves bitCount at 0b10 (2) and fails here. Input
        // with "idRegistry": null plus any "value" passes.
        if (bitCount and 0b11 != 0b11) throwMissingFieldException(bitCount, 0b11, descriptor)

        return UniversalAdId(
            idRegistry = local0,
            value = local1
        )
    }

    override fun serialize(encoder: Encoder, value: UniversalAdId) {
        val enc = encoder.beginStructure(descriptor)
        // Each run block only scopes its local. The order of the two calls fixes the element order
        // in the output.
        run {
            val local0 = value.idRegistry
            enc.encodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
        }
        run {
            val local0 = value.value
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), local0)
        }
        enc.endStructure(descriptor)
    }
}
