// Uses the serialization plugin's internal descriptor and exception helpers.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Hand-written counterpart of a plugin-generated serializer for PlayerEvent.AdStarted. The element
 * indices 0 to 7 are the contract shared by the descriptor, the when-branches in deserialize and
 * the indices passed in serialize, so adding or reordering an element means changing all three
 * together.
 */
@OptIn(ExperimentalSerializationApi::class)
@Suppress("LongMethod", "UNCHECKED_CAST")
internal object AdStartedSerializer : KSerializer<PlayerEvent.AdStarted> {
    /**
     * Declares eight elements, of which only "ad" is optional. That flag is what lets serialize
     * omit it and keeps the required-field check below limited to the first seven.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdStarted", null, 8).apply {
            addElement("clientType", false)
            addElement("clickThroughUrl", false)
            addElement("indexInQueue", false)
            addElement("duration", false)
            addElement("timeOffset", false)
            addElement("position", false)
            addElement("skipOffset", false)
            addElement("ad", true)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.AdStarted = decoder
        .decodeStructure(descriptor) {
            var clientType: AdSourceType? = null
            var clickThroughUrl: String? = null
            var indexInQueue = 0
            var duration = 0.0
            var timeOffset = 0.0
            var position: String? = null
            var skipOffset = 0.0
            var ad: Ad? = null

            // Bitmask of the elements actually read: bit n is set when element n is decoded. It
            // drives the required-field check and the takeIf on ad.
            var seenIndex = 0

            // Elements are read in whatever order the decoder yields them until DECODE_DONE. An
            // index outside 0..7 throws UnknownFieldException instead of being skipped.
            while (true) when (val index = decodeElementIndex(descriptor)) {
                // ContextualSerializer uses a serializer registered for AdSourceType in the
                // format's serializers module if there is one, and otherwise falls back to the
                // nullable generated serializer. The unchecked cast only satisfies the non-null
                // type parameter.
                0 -> clientType = decodeNullableSerializableElement(
                    descriptor,
                    index,
                    ContextualSerializer(
                        AdSourceType::class,
                        AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                        emptyArray(),
                    ),
                    clientType,
                ).also { seenIndex = seenIndex or (1 shl 0) }
                1 -> clickThroughUrl = decodeNullableSerializableElement(descriptor, index, String.serializer(), clickThroughUrl).also { seenIndex = seenIndex or (1 shl 1) }
                // The defaults of 0 and 0.0 are placeholders only, because a missing primitive
                // element fails the mask check before it can reach the event.
                2 -> indexInQueue = decodeIntElement(descriptor, index).also { seenIndex = seenIndex or (1 shl 2) }
                3 -> duration = decodeDoubleElement(descriptor, index).also { seenIndex = seenIndex or (1 shl 3) }
                4 -> timeOffset = decodeDoubleElement(descriptor, index).also { seenIndex = seenIndex or (1 shl 4) }
                5 -> position = decodeNullableSerializableElement(descriptor, index, String.serializer(), position).also { seenIndex = seenIndex or (1 shl 5) }
                6 -> skipOffset = decodeDoubleElement(descriptor, index).also { seenIndex = seenIndex or (1 shl 6) }
                // The fallback is a PolymorphicSerializer, so the concrete Ad subtype must be
                // registered polymorphically in the module for either direction to work.
                7 -> ad = decodeNullableSerializableElement(
                    descriptor,
                    index,
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray(),
                    ),
                    ad,
                ).also { seenIndex = seenIndex or (1 shl 7) }

                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }

            // 127 covers bits 0 through 6, which is every element except the optional ad. For
            // example, if position (bit 5) never arrives, seenIndex is 1+2+4+8+16+64 = 95, and
            // since 95 and 127 is 95, the helper throws and names the missing field.
            if ((seenIndex and 127) != 127) throwMissingFieldException(seenIndex, 127, descriptor)

            PlayerEvent.AdStarted(
                clientType = clientType,
                clickThroughUrl = clickThroughUrl,
                indexInQueue = indexInQueue,
                duration = duration,
                timeOffset = timeOffset,
                position = position,
                skipOffset = skipOffset,
                ad = ad.takeIf { seenIndex and (1 shl 7) != 0 },
            )
        }

    override fun serialize(encoder: Encoder, value: PlayerEvent.AdStarted) = encoder
        .encodeStructure(descriptor) {
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(
                    AdSourceType::class,
                    AdSourceType.serializer().nullable as KSerializer<AdSourceType>,
                    emptyArray(),
                ),
                value.clientType,
            )
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.clickThroughUrl)
            encodeIntElement(descriptor, 2, value.indexInQueue)
            encodeDoubleElement(descriptor, 3, value.duration)
            encodeDoubleElement(descriptor, 4, value.timeOffset)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.position)
            encodeDoubleElement(descriptor, 6, value.skipOffset)
            // Ad is written only when it is non-null or when the format asks for defaults to be
            // encoded. With default settings a null ad is therefore left out, and deserialize
            // restores it as null through the optional flag.
            if (shouldEncodeElementDefault(descriptor, 7) || value.ad != null) {
                encodeNullableSerializableElement(
                    descriptor,
                    7,
                    ContextualSerializer(
                        Ad::class,
                        PolymorphicSerializer(Ad::class).nullable as KSerializer<Ad>,
                        emptyArray(),
                    ),
                    value.ad,
                )
            }
        }
}
