/*
 * Converts a LiveConfig to and from a structure of four elements, each optional with a default:
 * lowLatencyConfig is null, synchronization is an empty list, liveEdgeOffset is -1.0 and
 * minTimeShiftBufferDepth is -40.0. serialize leaves out each element equal to its default unless
 * the encoder is set to write defaults. deserialize puts the same defaults back for elements it
 * did not see, so both methods must keep the same default values. Nested LowLatencyConfig and
 * SynchronizationConfigEntry values go through contextual serializers from the format's
 * serializers module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object LiveConfigSerializer : KSerializer<LiveConfig> {
    override fun deserialize(decoder: Decoder): LiveConfig {
        val output: CompositeDecoder = decoder.beginStructure(descriptor)

        var local0: LowLatencyConfig? = null
        var local1: List<SynchronizationConfigEntry>? = null
        // These starting values do not fill in missing elements. The constructor call after the
        // loop picks each default by its mask bit.
        var local2: Double = -1.0
        var local3: Double = -40.0
        // Bits 1, 2, 4 and 8 record that elements 0 to 3 were read.
        var bitMask0 = 0

        output.decodeSequentially()
        var loop = true
        while (loop) {
            when (val index = output.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    local0 = output.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                        local0,
                    ) as LowLatencyConfig?

                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    // Each list entry goes through a contextual serializer with no fallback, so a
                    // serializer for SynchronizationConfigEntry must be registered.
                    local1 = output.decodeSerializableElement(
                        descriptor,
                        1,
                        ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())),
                        local1,
                    ) as List<SynchronizationConfigEntry>

                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    local2 = output.decodeDoubleElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    local3 = output.decodeDoubleElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }

                else -> throw UnknownFieldException(index)
            }
        }

        output.endStructure(descriptor)

        // Arguments are passed by position in descriptor order. Example: input with only
        // liveEdgeOffset 5.0 gives mask 4, so the result is null, an empty list, 5.0 and -40.0.
        return LiveConfig(
            if (bitMask0 and 0x1 == 0) null else local0,
            if (bitMask0 and 0x2 == 0) emptyList() else local1!!,
            if (bitMask0 and 0x4 == 0) -1.0 else local2,
            if (bitMask0 and 0x8 == 0) -40.0 else local3,
        )
    }

    override fun serialize(encoder: Encoder, value: LiveConfig) {
        val output = encoder.beginStructure(descriptor)
        if (output.shouldEncodeElementDefault(descriptor, 0) || !(value.lowLatencyConfig == null)) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(LowLatencyConfig::class, null, emptyArray()),
                value.lowLatencyConfig,
            )
        }
        // The list is compared by content, so any empty list counts as the default and is left
        // out.
        if (output.shouldEncodeElementDefault(descriptor, 1) || !(value.synchronization == emptyList<SynchronizationConfigEntry>())) output.encodeSerializableElement(
            descriptor,
            1,
            ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())),
            value.synchronization,
        )
        // Double.compareTo treats NaN as equal to NaN, so only an offset of exactly -1.0 is
        // skipped; a NaN offset is always written.
        if (output.shouldEncodeElementDefault(descriptor, 2) || !(value.liveEdgeOffset.compareTo(-1.0) == 0)) output.encodeDoubleElement(descriptor, 2, value.liveEdgeOffset)
        if (output.shouldEncodeElementDefault(descriptor, 3) || !(value.minTimeShiftBufferDepth.compareTo(-40.0) == 0)) output.encodeDoubleElement(descriptor, 3, value.minTimeShiftBufferDepth)
        output.endStructure(descriptor)
    }
    private val DESCRIPTOR: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.live.LiveConfig",
        null,
        4,
    ).apply {
        addElement("lowLatencyConfig", true)
        addElement("synchronization", true)
        addElement("liveEdgeOffset", true)
        addElement("minTimeShiftBufferDepth", true)
    }
    /**
     * deserialize and serialize read the descriptor through this getter, which returns the single
     * DESCRIPTOR instance.
     */
    override val descriptor: SerialDescriptor get() = DESCRIPTOR
}
