/*
 * Converts PlayerEvent.CastStarted to and from a structure with a single nullable "deviceName"
 * string. Serialization writes that element at index 0. Deserialization walks the indices the
 * format reports, sets a bit when index 0 arrives, and after closing the structure throws
 * MissingFieldException if the bit is clear. The suppression at the top gives this file access to
 * library members that are normally hidden from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CastStartedSerializer : KSerializer<PlayerEvent.CastStarted> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastStarted") {
            element<String?>("deviceName")
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.CastStarted {
        val compositeInput = decoder.beginStructure(descriptor)
        // Result ignored: elements are always read by index.
        compositeInput.decodeSequentially()
        var index: Int
        // Only bit 0 is used; a value of null read from the input still sets it.
        var mask = 0
        var field: String? = null
        while (true) {
            // -1 ends the loop; every index other than 0 raises UnknownFieldException, so extra
            // keys are rejected rather than skipped.
            when (compositeInput.decodeElementIndex(descriptor).also { index = it }) {
                -1 -> break
                0 -> {
                    field = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), field)
                    mask = mask or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeInput.endStructure(descriptor)
        // An input with no deviceName key leaves the mask at 0, so the filter collects index 0 and
        // the exception reports "deviceName" for this serial name.
        if ((mask and 0x1) != 0x1) {
            throw MissingFieldException(
                (0 until descriptor.elementsCount).filter { (mask and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) },
                descriptor.serialName,
            )
        }
        // After the mask check, field holds whatever was decoded, including an explicit null.
        return PlayerEvent.CastStarted(
            deviceName = field,
        )
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastStarted) {
        val compositeOutput = encoder.beginStructure(descriptor)
        // The device name goes out as element 0 even when null, so a round trip always passes the
        // mask check.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.deviceName)
        compositeOutput.endStructure(descriptor)
    }
}
