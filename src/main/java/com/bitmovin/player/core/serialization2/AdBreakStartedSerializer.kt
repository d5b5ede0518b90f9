/*
 * Converts PlayerEvent.AdBreakStarted to and from any kotlinx.serialization format as a structure
 * with one optional element, adBreak. Both directions resolve AdBreak through a contextual
 * serializer that falls back to a nullable polymorphic one, so the concrete ad break types decide
 * their own form. Decoding treats a missing adBreak as null. Encoding drops a null adBreak unless
 * the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object AdBreakStartedSerializer : KSerializer<PlayerEvent.AdBreakStarted> {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdBreakStarted", null, 1).apply {
            // The true flag makes adBreak optional, so a missing key is not an error and the
            // decoder may never return index 0.
            addElement("adBreak", true)
        }

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): PlayerEvent.AdBreakStarted {
        var adBreak: AdBreak? = null
        // Bit 0b1 records whether index 0 was decoded; with a single element it is the only bit
        // used.
        var seen0 = 0
        val input = decoder.beginStructure(descriptor)
        // The result is not used: elements are always read by index.
        input.decodeSequentially()
        while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    // The contextual serializer uses an AdBreak serializer registered in the
                    // format's serializers module when one exists, and otherwise the nullable
                    // polymorphic fallback. The current value is passed as the previous value for
                    // formats that merge repeated keys.
                    adBreak = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(
                            AdBreak::class,
                            PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                            emptyArray(),
                        ),
                        adBreak,
                    )
                    seen0 = seen0 or 0b1
                }
                // Only index 0 and DECODE_DONE are accepted; any other index raises
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the event is built, so the decoder has consumed its end
        // even when adBreak was absent.
        input.endStructure(descriptor)

        // If the key was absent, the bit is clear and null is passed, the same result as an
        // explicit null.
        return PlayerEvent.AdBreakStarted(
            adBreak.takeIf { seen0 and 0b1 != 0 }
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdBreakStarted) {
        val output = encoder.beginStructure(descriptor)
        // A non-null adBreak is always written. A null one is written only when the format asks to
        // encode defaults, for example JSON with encodeDefaults enabled.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.adBreak != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray(),
                ),
                value.adBreak,
            )
        }
        output.endStructure(descriptor)
    }
}
