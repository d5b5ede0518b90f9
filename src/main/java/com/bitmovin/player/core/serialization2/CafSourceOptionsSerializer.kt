/*
 * Reads and writes CafSourceOptions as a two-element structure of Boolean flags: withCredentials
 * at index 0 and manifestWithCredentials at index 1. Decoding loops over the element indices the
 * decoder reports and sets one bit of a mask for each field it sees. It fails unless both fields
 * were present, while encoding writes both every time. The file-level Suppress gives access to the
 * library-internal PluginGeneratedSerialDescriptor and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.casting.data.caf.CafSourceOptions
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CafSourceOptionsSerializer : KSerializer<CafSourceOptions> {
    /**
     * These names are the keys the format sees, and their order must match the indices used in
     * deserialize and serialize. The false argument marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.casting.data.caf.CafSourceOptions", null, 2).apply {
        addElement("withCredentials", false)
        addElement("manifestWithCredentials", false)
    }
    override fun deserialize(decoder: Decoder): CafSourceOptions {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: Boolean = false
        var local1: Boolean = false
        decoder.decodeStructure(descriptor) {
            // The result is ignored: elements are always read by index
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 = decodeBooleanElement(descriptor, 0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }

                    1 -> {
                        local1 = decodeBooleanElement(descriptor, 1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }

                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Mask 3 covers bits 0 and 1. For example, input with only withCredentials leaves bitMask0
        // = 1, and 1 and 3 = 1 ≠ 3, so the exception reports manifestWithCredentials as missing.
        if (3 != bitMask0 and 3) {
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        return CafSourceOptions(
            local0,
            local1
        )
    }

    override fun serialize(encoder: Encoder, value: CafSourceOptions) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.withCredentials)
            encodeBooleanElement(descriptor, 1, value.manifestWithCredentials)
        }
    }
}
