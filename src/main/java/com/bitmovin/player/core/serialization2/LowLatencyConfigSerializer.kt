/*
 * Converts a LowLatencyConfig to and from a structure with three optional elements: targetLatency
 * as a double, and catchupConfig and fallbackConfig, each a LowLatencySynchronizationConfig
 * resolved through the format's contextual serializers. Both directions share one set of defaults,
 * 3.0, a playback rate of 1.2 and a playback rate of 0.95, so a value left out by serialize comes
 * back unchanged from deserialize. Deserialize records which indices arrived in a bitmask and
 * substitutes the default for each missing bit instead of raising a missing-field error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal object LowLatencyConfigSerializer : KSerializer<LowLatencyConfig> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.LowLatencyConfig", null, 3).apply {
            // The true flag marks each element optional, which is what lets serialize omit it and
            // deserialize accept input without it.
            addElement("targetLatency", true)
            addElement("catchupConfig", true)
            addElement("fallbackConfig", true)
        }

    override fun deserialize(decoder: Decoder): LowLatencyConfig {
        var targetLatency = 0.0
        var catchupConfig: LowLatencySynchronizationConfig? = null
        var fallbackConfig: LowLatencySynchronizationConfig? = null
        // Bit 0 stands for targetLatency, bit 1 for catchupConfig and bit 2 for fallbackConfig;
        // for example, input with only targetLatency gives seen = 1.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            var index: Int
            while (decodeElementIndex(descriptor).also { index = it } != CompositeDecoder.DECODE_DONE) {
                when (index) {
                    0 -> {
                        targetLatency = decodeDoubleElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        catchupConfig = decodeSerializableElement(
                            descriptor,
                            1,
                            ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()),
                            catchupConfig,
                        )
                        seen = seen or 2
                    }
                    2 -> {
                        fallbackConfig = decodeSerializableElement(
                            descriptor,
                            2,
                            ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()),
                            fallbackConfig,
                        )
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Elements missing from the input fall back to the default values
        return LowLatencyConfig(
            if ((seen and 1) == 0) 3.0 else targetLatency,
            if ((seen and 2) == 0) LowLatencySynchronizationConfig(playbackRate = 1.2f) else catchupConfig!!,
            if ((seen and 4) == 0) LowLatencySynchronizationConfig(playbackRate = 0.95f) else fallbackConfig!!,
        )
    }

    override fun serialize(encoder: Encoder, value: LowLatencyConfig) {
        return encoder.encodeStructure(descriptor) {
            // The element is skipped only when the format does not ask for defaults and the value
            // equals 3.0; a targetLatency of 2.0 is always written.
            if (shouldEncodeElementDefault(descriptor, 0) || value.targetLatency != 3.0) {
                encodeDoubleElement(descriptor, 0, value.targetLatency)
            }
            // A config equal to a newly built one with playback rate 1.2 is omitted, so this test
            // depends on how LowLatencySynchronizationConfig defines equals.
            if (shouldEncodeElementDefault(descriptor, 1) ||
                value.catchupConfig != LowLatencySynchronizationConfig(playbackRate = 1.2f)
            ) {
                encodeSerializableElement(
                    descriptor,
                    1,
                    ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()),
                    value.catchupConfig,
                )
            }
            // Same rule as catchupConfig, against the 0.95 default used in deserialize; changing
            // either default means changing both places.
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.fallbackConfig != LowLatencySynchronizationConfig(playbackRate = 0.95f)
            ) {
                encodeSerializableElement(
                    descriptor,
                    2,
                    ContextualSerializer(LowLatencySynchronizationConfig::class, null, emptyArray()),
                    value.fallbackConfig,
                )
            }
        }
    }
}
