/*
 * Converts a LowLatencySynchronizationConfig to and from a three-element structure:
 * playbackRateThreshold and seekThreshold (doubles) and playbackRate (a float). Decoding accepts
 * elements in any order and requires only playbackRate. Encoding drops a threshold equal to its
 * default unless the format asks for defaults. Because decoding restores the same defaults,
 * omitted values come back unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import descriptors.PluginDescriptors
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

internal object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {
    override val descriptor: SerialDescriptor =
        PluginDescriptors.createDescriptor("com.bitmovin.player.api.live.LowLatencySynchronizationConfig", null, 3, "playbackRateThreshold", true).apply {
            addElement("seekThreshold", true)
            addElement("playbackRate", false)
        }

    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig {
        val dec = decoder.beginStructure(descriptor)
        dec.decodeSequentially()
        // The zero starting values are placeholders. Each is used only when its bit is set;
        // otherwise it is replaced by the default below.
        var local0 = 0.toDouble()
        var local1 = 0.toDouble()
        var local2 = 0.toFloat()
        var bitCount = 0
        while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    local0 = dec.decodeDoubleElement(descriptor, index)
                    bitCount = bitCount or 1
                }
                1 -> {
                    local1 = dec.decodeDoubleElement(descriptor, index)
                    bitCount = bitCount or 2
                }
                2 -> {
                    local2 = dec.decodeFloatElement(descriptor, index)
                    bitCount = bitCount or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }

        dec.endStructure(descriptor)

        // Only playbackRate is required; the thresholds fall back to their defaults
        if (bitCount and 0b100 != 0b100) throwMissingFieldException(bitCount, 0b100, descriptor)

        // Arguments are passed by position in element order. For example, input holding only
        // playbackRate 1.2 gives bitCount 0b100 and builds the config from 1.0, 4.0 and 1.2.
        return LowLatencySynchronizationConfig(
            if (bitCount and 0b1 == 0) 1.0 else local0,
            if (bitCount and 0b010 == 0) 4.0 else local1,
            local2
        )
    }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig) {
        val enc = encoder.beginStructure(descriptor)
        // The default values compared here (1.0 and 4.0) must match the ones substituted in
        // deserialize, or omitted thresholds would decode as different values.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.playbackRateThreshold != 1.0) {
            val local0 = value.playbackRateThreshold
            enc.encodeDoubleElement(descriptor, 0, local0)
        }
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.seekThreshold != 4.0) {
            val local1 = value.seekThreshold
            enc.encodeDoubleElement(descriptor, 1, local1)
        }
        // playbackRate is always written, since decoding rejects input without it.
        val local2 = value.playbackRate
        enc.encodeFloatElement(descriptor, 2, local2)
        enc.endStructure(descriptor)
    }
}
