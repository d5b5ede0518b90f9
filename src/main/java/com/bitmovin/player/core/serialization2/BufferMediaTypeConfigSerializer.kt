/*
 * Converts BufferMediaTypeConfig to and from a structure with one optional double element,
 * forwardDuration, whose default is 50.0. serialize leaves the element out when it equals 50.0
 * unless output.p(descriptor) is true. deserialize puts 50.0 back when the element is absent, so
 * an omitted value and a written 50.0 decode to the same config.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object BufferMediaTypeConfigSerializer : KSerializer<BufferMediaTypeConfig> {
    /**
     * The true flag marks the element optional, so its absence is not a missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.buffer.BufferMediaTypeConfig", null, 1).apply {
        addElement("forwardDuration", true)
    }

    override fun serialize(encoder: Encoder, value: BufferMediaTypeConfig) {
        val descriptor: SerialDescriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // The default of 50.0 is only written when the encoder asks for defaults
        if (output.p(descriptor) || value.forwardDuration.compareTo(50.0) != 0) {
            output.encodeDoubleElement(descriptor, 0, value.forwardDuration)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BufferMediaTypeConfig {
        val descriptor: SerialDescriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        composite.decodeSequentially()
        var bitField0: Int = 0
        var f: Double = 0.0
        var loop = true
        while (loop) {
            val i: Int = composite.decodeElementIndex(descriptor)
            when(i) {
                -1 -> {
                    loop = false
                }
                0 -> {
                    f = composite.decodeDoubleElement(descriptor, 0)
                    bitField0 = bitField0 or 1
                }
                else -> throw UnknownFieldException(i)
            }
        }
        composite.endStructure(descriptor)
        // Bit 1 is set only if forwardDuration was read; empty input leaves bitField0 at 0 and f
        // becomes 50.0, while an input of 30.0 keeps 30.0.
        if ((bitField0 and 1) == 0) {
            f = 50.0
        }
        return BufferMediaTypeConfig(f)
    }
}
