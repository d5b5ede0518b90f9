/*
 * Serializer for DeviceDescription.ModelName as a structure with one required string element,
 * name. deserialize records in a bitmask whether the name was seen and raises a missing-field
 * error if it never appears. serialize always writes the name, so its output always passes that
 * check.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object ModelNameSerializer : KSerializer<DeviceDescription.ModelName> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.DeviceDescription.ModelName") {
            // isOptional = false marks name as required. The missing-field exception below reports
            // against this descriptor.
            element("name", String.serializer().descriptor, isOptional = false)
        }

    override fun deserialize(decoder: Decoder): DeviceDescription.ModelName {
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        // Bit 0 is set once index 0 is read. For example, an empty structure leaves seen = 0; then
        // seen and 1 is 0, so the check after the loop throws.
        var seen = 0
        var name: String? = null
        loop@ while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    name = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The check runs after endStructure, so unknown elements are rejected inside the loop
        // before a missing name is reported.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }

        // The non-null assertion holds because bit 0 is set only right after name receives a
        // decoded string.
        return DeviceDescription.ModelName(name = name!!)
    }

    override fun serialize(encoder: Encoder, value: DeviceDescription.ModelName) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.name)
    }
}
