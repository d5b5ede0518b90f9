/*
 * Converts a DeviceDescription.DeviceName to and from a structure with one required string
 * element, "name", at index 0. Decoding walks the element indices the decoder reports and records
 * each element found in a bit mask. It then closes the structure and checks the mask before
 * building the object. Encoding writes the same element. The file-level suppression lets the code
 * reach the library's internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.DeviceDescription
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import support.PluginDescriptors

object DeviceNameSerializer : KSerializer<DeviceDescription.DeviceName> {
    override val descriptor: SerialDescriptor = PluginDescriptors.descriptorWithElement("com.bitmovin.player.api.DeviceDescription.DeviceName", null, 1, "name", false)

    override fun deserialize(decoder: Decoder): DeviceDescription.DeviceName {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var varName: String? = null
        var seen: Int = 0
        var exit: Boolean = true
        while (exit) {
            // -1 ends the loop, 0 is the name, and any other index throws UnknownFieldException.
            when (val index: Int = composite.decodeElementIndex(descriptor)) {
                -1 -> exit = false
                0 -> {
                    varName = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Bit 1 marks "name". If the input lacks it, seen stays 0, and 0 and 1 gives 0, so the
        // missing-field error is thrown before the !! below is reached.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return DeviceDescription.DeviceName(varName!!)
    }

    public override fun serialize(encoder: Encoder, value: DeviceDescription.DeviceName) {
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        val varName: String = value.name
        composite.encodeStringElement(descriptor, 0, varName)
        composite.endStructure(descriptor)
    }
}
