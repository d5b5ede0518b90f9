/*
 * Converts PlayerEvent.AdFinished to and from a structure with one optional element, "ad".
 * Deserialize reads element indices until the decoder reports it is done, and it records in a
 * one-bit mask whether "ad" was seen. Serialize writes "ad" only when it is non-null or when the
 * format asks for default values. As a result, a missing "ad" decodes to null instead of failing,
 * and an event with no ad makes the round trip unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.Ad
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

@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AdFinishedSerializer : KSerializer<PlayerEvent.AdFinished> {

    /**
     * The optional flag on element 0 tells formats that "ad" may be absent, and index 0 is the
     * slot both methods use for it.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AdFinished",
        null,
        1,
    ).apply {
        addElement("ad", true)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdFinished {
        // Starts at null, so an absent element leaves the event with no ad.
        var ad: Ad? = null
        var readFields = 0
        var decoding = 1

        decoder.decodeStructure(descriptor) {
            // The result is not used; elements are always read by index.
            decodeSequentially()
            while (decoding != 0) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break }
                    0 -> {
                        // The contextual serializer looks up a serializer registered for Ad in the
                        // format's module first, and otherwise falls back to the nullable
                        // polymorphic serializer. The current value is passed in as the previous
                        // value of the element.
                        ad = decodeNullableSerializableElement(
                            descriptor,
                            index,
                            ContextualSerializer(
                                Ad::class,
                                PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                                emptyArray(),
                            ),
                            ad,
                        )
                        // Value 1 in the mask means "ad" was read.
                        readFields = readFields or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // When the mask bit is clear, ad is still null, so this line only makes that default
            // explicit.
            ad = if (readFields and 1 != 0) ad else null
        }

        return PlayerEvent.AdFinished(
            ad,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdFinished) {
        val event = value
        encoder.encodeStructure(descriptor) {
            // A null ad is left out unless the format encodes defaults. This matches the null that
            // deserialize assumes when the element is absent.
            if (shouldEncodeElementDefault(descriptor, 0) || event.ad != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    0,
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray(),
                    ),
                    event.ad,
                )
            }
        }
    }

}
