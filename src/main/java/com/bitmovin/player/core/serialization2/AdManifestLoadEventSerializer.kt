/*
 * Converts a PlayerEvent.AdManifestLoad to and from any kotlinx.serialization format as a
 * structure with two elements: adConfig at index 0 and adBreak at index 1. Both methods use the
 * private DESCRIPTOR, so its element order and optional flags must match the index numbers used in
 * deserialize and serialize. adConfig is required. adBreak is optional: serialize writes it only
 * when it is non-null or when the encoder asks for defaults, and deserialize reads it back as null
 * when it is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object AdManifestLoadEventSerializer : KSerializer<PlayerEvent.AdManifestLoad> {
    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoad {
        val output = decoder.beginStructure(DESCRIPTOR)
        output.decodeSequentially()
        var local0: AdConfig? = null
        var local1: AdBreak? = null
        // Bit 1 records that adConfig was read and bit 2 that adBreak was read. The code after the
        // loop checks these bits rather than the nullable locals, because a decoded adBreak may
        // itself be null.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val index = output.decodeElementIndex(DESCRIPTOR)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // The contextual serializer first looks for an AdConfig serializer registered
                    // in the decoder's serializers module. If there is none, it falls back to
                    // polymorphic decoding of AdConfig.
                    local0 = output.decodeSerializableElement(
                        descriptor = DESCRIPTOR,
                        index = 0,
                        deserializer = ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, arrayOf()), arrayOf()),
                        previousValue = local0,
                    )

                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    // The polymorphic serializer is wrapped as nullable so that an explicit null
                    // for adBreak decodes instead of failing. The cast only satisfies the type
                    // parameter of ContextualSerializer.
                    local1 = output.decodeNullableSerializableElement(
                        descriptor = DESCRIPTOR,
                        index = 1,
                        deserializer = ContextualSerializer(
                            AdBreak::class,
                            PolymorphicSerializer(AdBreak::class, arrayOf()).nullable as KSerializer<AdBreak>,
                            arrayOf(),
                        ),
                        previousValue = local1,
                    )

                    bitMask0 = bitMask0 or 2
                }

                else -> throw UnknownFieldException(
                    index = index,
                )
            }
        }
        output.endStructure(DESCRIPTOR)
        // adConfig is the only required element. If, say, only adBreak is present, the mask is 2,
        // and 2 and 1 is 0, so a missing-field exception naming adConfig is thrown.
        if (0x1 != (bitMask0 and 0x1)) throwMissingFieldException(bitMask0, 1, DESCRIPTOR)
        return PlayerEvent.AdManifestLoad(
            adConfig = local0!!,
            adBreak = if (bitMask0 and 2 == 0) null else local1,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoad) {
        val output = encoder.beginStructure(DESCRIPTOR)
        output.encodeSerializableElement(
            descriptor = DESCRIPTOR,
            index = 0,
            serializer = ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class, arrayOf()), arrayOf()),
            value = value.adConfig,
        )

        // A null adBreak is skipped unless the encoder is set to write default values. This
        // matches the null that deserialize uses when the element is absent.
        if (output.shouldEncodeElementDefault(DESCRIPTOR, 1) || !(value.adBreak == null)) {
            output.encodeNullableSerializableElement(
                descriptor = DESCRIPTOR,
                index = 1,
                serializer = ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class, arrayOf()).nullable as KSerializer<AdBreak>,
                    arrayOf(),
                ),
                value = value.adBreak,
            )
        }

        output.endStructure(DESCRIPTOR)
    }

    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.AdManifestLoad",
        generatedSerializer = null,
        elementsCount = 2,
    ).apply {
        addElement("adConfig", false)
        addElement("adBreak", true)
    }

    override val descriptor: SerialDescriptor = DESCRIPTOR
}
