/*
 * Converts a ClearKeyConfigEntry to and from a kotlinx.serialization format as a required key
 * string and an optional kid string. serialize leaves out a null kid. deserialize accepts input
 * without kid and requires only key through its bit mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import android.annotation.TargetApi
import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@TargetApi(21)
@OptIn(InternalSerializationApi::class)
internal object ClearKeyConfigEntrySerializer : KSerializer<ClearKeyConfigEntry> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.drm.ClearKeyConfigEntry", null, 2,
    ).apply {
        addElement("key", isOptional = false)
        // kid is optional, so input that omits it decodes with kid null rather than failing.
        addElement("kid", isOptional = true)
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: ClearKeyConfigEntry) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, index = 0, value.key)
            // This follows the optional flag: a null kid is left out unless the format encodes
            // defaults, and a non-null kid is always written.
            if (shouldEncodeElementDefault(descriptor, 1) || value.kid != null) encodeNullableSerializableElement(
                descriptor, index = 1, serializer = String.serializer(), value.kid,
            )
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): ClearKeyConfigEntry {
        var key: String? = null
        var kid: String? = null
        // One bit per element that has been read
        var seen = 0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // decodeStringElement yields a non-null String, so once bit 1 is set key
                        // cannot be null.
                        key = decodeStringElement(descriptor, index = 0)
                        seen = seen or 1
                    }
                    1 -> {
                        kid = decodeNullableSerializableElement(
                            descriptor, index = 1, deserializer = String.serializer(), previousValue = kid,
                        )
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Only bit 1 (key) is required. Input with just kid gives seen 2; 2 and 1 is 0, so this
        // throws for key. Input with just key gives seen 1 and passes with kid null.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        // requireNotNull only narrows the type of key, which the mask check has already proved was
        // decoded.
        return ClearKeyConfigEntry(
            requireNotNull(key), kid,
        )
    }
}
