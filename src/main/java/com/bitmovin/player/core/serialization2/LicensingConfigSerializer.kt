/*
 * Converts LicensingConfig to and from a structure with one optional integer element, "delay",
 * whose default is 0. Decoding keeps 0 unless the element appears. Encoding leaves the element out
 * when it equals 0, unless the format encodes defaults, so both sides agree on what an absent
 * value means.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.LicensingConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object LicensingConfigSerializer : KSerializer<LicensingConfig> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.LicensingConfig",
        null,
        1,
    ).apply {
        addElement("delay", true)
    }

    override fun deserialize(decoder: Decoder): LicensingConfig {
        var delay: Int = 0
        var readFields = 0

        decoder.decodeStructure(descriptor) {
            // The result is not used; elements are always read by index.
            decodeSequentially()
            while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> { break }
                    0 -> {
                        delay = decodeIntElement(descriptor, i)
                        readFields = readFields or 1
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Example: input without "delay" leaves readFields at 0, so the config gets 0. Input with
        // delay 5 sets value 1 in the mask and passes 5 through.
        return LicensingConfig(
            if (readFields and 1 != 0) delay else 0,
        )
    }

    override fun serialize(encoder: Encoder, value: LicensingConfig) {
        val it = value
        val output = encoder.beginStructure(descriptor)
        // This must compare against the same 0 that deserialize falls back to. Otherwise an
        // omitted delay would decode to a different value.
        if (output.shouldEncodeElementDefault(descriptor, 0) || it.delay != 0) {
            output.encodeIntElement(descriptor, 0, it.delay)
        }
        output.endStructure(descriptor)
    }

}
