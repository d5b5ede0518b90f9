/*
 * Hand-written kotlinx serializer for AnalyticsLicenseData, which has a single nullable string
 * element named key. The descriptor declares that one element as required. Serialize writes it
 * inside one structure. Deserialize reads element indices until the decoder reports completion and
 * records in a bit mask which elements arrived. The file-level suppressions give access to the
 * library's internal descriptor class and its missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.data.AnalyticsLicenseData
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AnalyticsLicenseDataSerializer : KSerializer<AnalyticsLicenseData> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.data.AnalyticsLicenseData",
        null,
        1,
    ).apply {
        // Marked non-optional, so a payload that lacks key fails in deserialize even though the
        // key value itself may be null.
        addElement("key", false)
    }

    override fun serialize(encoder: Encoder, value: AnalyticsLicenseData) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.key)
        }
    }

    override fun deserialize(decoder: Decoder): AnalyticsLicenseData {
        // Bit mask of the elements that were decoded
        var seen = 0
        var key: String? = null

        decoder.decodeStructure(descriptor) {
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        key = decodeNullableSerializableElement(
                            descriptor,
                            0,
                            String.serializer(),
                            key,
                        )
                        // Bit value 1 stands for index 0; an explicit null for key still counts as
                        // seen.
                        seen = seen or 1
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: an empty object leaves seen at 0, and 0 and 1 is 0, so the missing-field
        // exception names key.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return AnalyticsLicenseData(key)
    }
}
