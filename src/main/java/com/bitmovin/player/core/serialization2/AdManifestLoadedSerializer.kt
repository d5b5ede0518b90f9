/*
 * Converts PlayerEvent.AdManifestLoaded to and from a kotlinx.serialization format through a
 * three-element descriptor holding adConfig, adBreak and downloadTime at indexes 0 to 2. serialize
 * writes the elements by index. deserialize reads them in whatever order the decoder yields, sets
 * a bit for each index it sees, and checks the required bits before building the event. Indexes,
 * names and optional flags must match across the descriptor, the encode calls and the decode
 * branches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdConfig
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdManifestLoadedSerializer : KSerializer<PlayerEvent.AdManifestLoaded> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdManifestLoaded", null, 3,
    ).apply {
        addElement("adConfig", isOptional = false)
        // Only adBreak is optional, so input without it decodes with adBreak left null. The other
        // two elements are enforced by the mask check in deserialize.
        addElement("adBreak", isOptional = true)
        addElement("downloadTime", isOptional = false)
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PlayerEvent.AdManifestLoaded) {
        encoder.encodeStructure(descriptor) {
            // The contextual serializer uses a serializer registered for AdConfig in the
            // serializers module if one exists. Otherwise it falls back to polymorphic
            // serialization of the runtime subtype.
            encodeSerializableElement(
                descriptor, 0,
                ContextualSerializer(AdConfig::class, PolymorphicSerializer(AdConfig::class), emptyArray()), value.adConfig
            )
            // A null adBreak is skipped unless the format asks for defaults to be encoded. This
            // matches its optional flag, so decoding the output leaves it null again.
            if (shouldEncodeElementDefault(
                    descriptor,
                    1
                ) || value.adBreak != null
            ) encodeNullableSerializableElement(
                descriptor, 1,
                ContextualSerializer(
                    AdBreak::class,
                    PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                    emptyArray()
                ), value.adBreak
            )
            encodeLongElement(descriptor, 2, value.downloadTime)
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PlayerEvent.AdManifestLoaded {
        var adConfig: AdConfig? = null
        var adBreak: AdBreak? = null
        var downloadTime = 0L
        // One bit per element that has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                // Elements may arrive in any order. A repeated index decodes again with the
                // earlier value passed as previousValue.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        adConfig = decodeSerializableElement(
                            descriptor, 0,
                            ContextualSerializer(
                                AdConfig::class, PolymorphicSerializer(AdConfig::class),
                                emptyArray()
                            ), adConfig
                        )
                        seen = seen or 1
                    }
                    1 -> {
                        adBreak = decodeNullableSerializableElement(
                            descriptor, 1,
                            ContextualSerializer(
                                AdBreak::class,
                                PolymorphicSerializer(AdBreak::class).nullable as KSerializer<AdBreak>,
                                emptyArray()
                            ), adBreak
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        downloadTime = decodeLongElement(descriptor, 2)
                        seen = seen or 4
                    }
                    // DECODE_DONE ends the loop, and any index outside 0 to 2 raises
                    // UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Bits are 1, 2 and 4 for indexes 0, 1 and 2, so mask 5 requires adConfig and
        // downloadTime. Input with adConfig and adBreak but no downloadTime gives seen 3; 3 and 5
        // is 1, which is not 5, so this throws for downloadTime.
        if ((seen and 5) != 5) {
            throwMissingFieldException(seen, 5, descriptor)
        }
        // requireNotNull only narrows the type, because once bit 1 is set adConfig was produced by
        // a non-null serializer.
        return PlayerEvent.AdManifestLoaded(requireNotNull(adConfig), adBreak, downloadTime)
    }
}
