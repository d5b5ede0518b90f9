/*
 * Converts BufferConfig to and from a three-element structure by hand, addressing each element by
 * its descriptor index. Serialization leaves out any value equal to its default unless the encoder
 * asks for defaults. Deserialization records which indices arrived in a bit mask and fills the
 * rest with the same defaults, so the two directions round-trip. The nested media-type config goes
 * through a contextual serializer, so the format's serializers module must supply one for
 * BufferMediaTypeConfig.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BufferConfigSerializer : KSerializer<BufferConfig>  {
    /**
     * Element order here fixes the indices 0, 1 and 2 used in serialize and deserialize, so
     * reordering must change both.
     */
    override val descriptor = PluginDescriptors.createDescriptor("com.bitmovin.player.api.buffer.BufferConfig", null, 3, "audioAndVideo", true).apply {
        addElement("startupThreshold",true)
        addElement("restartThreshold",true)
    }
    override fun serialize(encoder: Encoder, value: BufferConfig) {
        val o = encoder.beginStructure(descriptor)
        if (o.shouldEncodeElementDefault(descriptor, 0) || value.audioAndVideo != BufferMediaTypeConfig()) {
            o.encodeSerializableElement(descriptor, 0, ContextualSerializer(BufferMediaTypeConfig::class, null, arrayOf()), value.audioAndVideo)
        }
        // compareTo is used instead of != so that NaN counts as equal to NaN and -0.0 differs from
        // 0.0. A value of 2.5 is skipped and 3.0 is written.
        if (o.shouldEncodeElementDefault(descriptor, 1) || value.startupThreshold.compareTo(2.5) != 0) {
            o.encodeDoubleElement(descriptor, 1, value.startupThreshold)
        }
        if (o.shouldEncodeElementDefault(descriptor, 2) || value.restartThreshold.compareTo(5.0) != 0) {
            o.encodeDoubleElement(descriptor, 2, value.restartThreshold)
        }
        o.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): BufferConfig {
        // Bits 0x1, 0x2 and 0x4 mark elements 0, 1 and 2 as read. Input holding only
        // restartThreshold leaves seen at 0x4, so the other two take their defaults.
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var audioAndVideo: BufferMediaTypeConfig? = null
        var startupThreshold = 0.0
        var restartThreshold = 0.0
        input.decodeSequentially().let { s ->
            var cont = true
            while(cont) {
                when(val i = input.decodeElementIndex(descriptor)) {
                    -1 -> cont = false
                    0 -> { audioAndVideo = input.decodeSerializableElement<BufferMediaTypeConfig>(descriptor, i, ContextualSerializer(BufferMediaTypeConfig::class, null, arrayOf()), audioAndVideo); seen = seen or 0x1 }
                    1 -> { startupThreshold = input.decodeDoubleElement(descriptor, 1); seen = seen or 0x2 }
                    2 -> { restartThreshold = input.decodeDoubleElement(descriptor, 2); seen = seen or 0x4 }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        input.endStructure(descriptor)
        // Fields absent from the input fall back to their defaults
        return BufferConfig(
            if ((seen and 0x1) == 0) BufferMediaTypeConfig() else audioAndVideo!!,
            if ((seen and 0x2) == 0) 2.5 else startupThreshold,
            if ((seen and 0x4) == 0) 5.0 else restartThreshold
        )
    }
}
