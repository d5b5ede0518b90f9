/*
 * Converts a VrViewingWindowConfig to and from a structure of four optional doubles: maxPitch,
 * maxYaw, minPitch and minYaw, with defaults 90.0, 360.0, -90.0 and 0.0. serialize leaves out each
 * value equal to its default unless the encoder is set to write defaults. deserialize restores
 * that default when the element is missing, so the defaults in the constructor call and in
 * serialize must match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.vr.VrViewingWindowConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object VrViewingWindowConfigSerializer : KSerializer<VrViewingWindowConfig> {
    override fun deserialize(decoder: Decoder): VrViewingWindowConfig {
        val output = decoder.beginStructure(DESCRIPTOR)
        output.decodeSequentially()
        var local0: Double = 90.0
        var local1: Double = 360.0
        var local2: Double = -90.0
        var local3: Double = 0.0
        // Bits 1, 2, 4 and 8 record which of elements 0 to 3 were read. The constructor call below
        // uses these bits, not the starting values above, to choose between a decoded value and a
        // default.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val index = output.decodeElementIndex(DESCRIPTOR)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = output.decodeDoubleElement(DESCRIPTOR, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    local1 = output.decodeDoubleElement(DESCRIPTOR, 1)
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    local2 = output.decodeDoubleElement(DESCRIPTOR, 2)
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    local3 = output.decodeDoubleElement(DESCRIPTOR, 3)
                    bitMask0 = bitMask0 or 8
                }

                else -> throw UnknownFieldException(
                    index = index,
                )
            }
        }
        output.endStructure(DESCRIPTOR)
        // Example: input with only minYaw 45.0 gives mask 8, so the result is maxPitch 90.0,
        // maxYaw 360.0, minPitch -90.0 and minYaw 45.0.
        return VrViewingWindowConfig(
            maxPitch = if (bitMask0 and 1 == 0) 90.0 else local0,
            maxYaw = if (bitMask0 and 2 == 0) 360.0 else local1,
            minPitch = if (bitMask0 and 4 == 0) -90.0 else local2,
            minYaw = if (bitMask0 and 8 == 0) 0.0 else local3,
        )
    }

    override fun serialize(encoder: Encoder, value: VrViewingWindowConfig) {
        val output = encoder.beginStructure(DESCRIPTOR)
        // A value counts as the default only when Double.compareTo returns 0, so the check is
        // exact: 89.999 is written.
        if (output.shouldEncodeElementDefault(DESCRIPTOR, 0) || !(value.maxPitch.compareTo(90.0) == 0)) {
            output.encodeDoubleElement(
                descriptor = DESCRIPTOR,
                index = 0,
                value = value.maxPitch,
            )
        }

        if (output.shouldEncodeElementDefault(DESCRIPTOR, 1) || !(value.maxYaw.compareTo(360.0) == 0)) {
            output.encodeDoubleElement(
                descriptor = DESCRIPTOR,
                index = 1,
                value = value.maxYaw,
            )
        }

        if (output.shouldEncodeElementDefault(DESCRIPTOR, 2) || !(value.minPitch.compareTo(-90.0) == 0)) {
            output.encodeDoubleElement(
                descriptor = DESCRIPTOR,
                index = 2,
                value = value.minPitch,
            )
        }

        // compareTo orders -0.0 below 0.0, so a minYaw of -0.0 is not treated as the default and
        // is written.
        if (output.shouldEncodeElementDefault(DESCRIPTOR, 3) || !(value.minYaw.compareTo(0.0) == 0)) {
            output.encodeDoubleElement(
                descriptor = DESCRIPTOR,
                index = 3,
                value = value.minYaw,
            )
        }

        output.endStructure(DESCRIPTOR)
    }

    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName = "com.bitmovin.player.api.vr.VrViewingWindowConfig",
        generatedSerializer = null,
        elementsCount = 4,
    ).apply {
        // true marks each element as optional, which lets formats accept input that leaves out any
        // of them.
        addElement("maxPitch", true)
        addElement("maxYaw", true)
        addElement("minPitch", true)
        addElement("minYaw", true)
    }

    override val descriptor: SerialDescriptor = DESCRIPTOR
}
