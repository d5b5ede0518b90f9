/*
 * Converts a PlayerEvent.AdQuartile to and from a one-element structure named after the event
 * class, holding only its quartile as an AdQuartile enum value. The descriptor fixes the element
 * name and its index 0. Deserialize walks the decoder's element indices, records what it has read
 * in a bitmask, and fails unless index 0 was seen, while serialize always writes that single
 * element. The file-level suppressions let it reference kotlinx.serialization internals such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdQuartile
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object AdQuartileEventSerializer : KSerializer<PlayerEvent.AdQuartile> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdQuartile", null, 1).apply {
            // Marked not optional, so the element is required and the missing-field check in
            // deserialize applies to it.
            addElement("quartile", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdQuartile {
        var quartile: AdQuartile? = null
        // Bit 0 is set once quartile is decoded; it is the only bit this serializer uses.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            var index: Int
            while (decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    // 0 is the quartile property
                    0 -> {
                        // The enum serializer maps each constant by its position in
                        // AdQuartile.values(); serialize builds it with the same name and array,
                        // so both directions agree.
                        quartile = decodeSerializableElement(
                            descriptor,
                            0,
                            createSimpleEnumSerializer(
                                "com.bitmovin.player.api.advertising.AdQuartile",
                                AdQuartile.values(),
                            ),
                            quartile,
                        )
                        seen = seen or 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Input with no quartile key leaves seen at 0, so 0 and 1 is 0 and the call throws a
        // missing-field error for quartile.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return PlayerEvent.AdQuartile(requireNotNull(quartile))
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdQuartile) {
        return encoder.encodeStructure(descriptor) {
            encodeSerializableElement(
                descriptor,
                0,
                createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdQuartile", AdQuartile.values()),
                value.quartile,
            )
        }
    }
}
