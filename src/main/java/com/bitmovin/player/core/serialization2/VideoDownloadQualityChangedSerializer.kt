/*
 * Serializes SourceEvent.VideoDownloadQualityChanged as two nullable VideoQuality elements:
 * "sourceQuality" at index 0 from oldVideoQuality and "targetQuality" at index 1 from
 * newVideoQuality. Each quality goes through a ContextualSerializer, so its real serializer is
 * resolved from the format's serializers module when encoding or decoding runs. The decode loop
 * fills the two locals by index and flags each in a bit mask. It builds the event only once both
 * names have been seen, and null is accepted as a value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import kotlinx.serialization.ContextualSerializer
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
object VideoDownloadQualityChangedSerializer : KSerializer<SourceEvent.VideoDownloadQualityChanged> {
    /**
     * The index order here (sourceQuality 0, targetQuality 1) must match the indices used in both
     * deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoDownloadQualityChanged", null, 2).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }
    override fun deserialize(decoder: Decoder): SourceEvent.VideoDownloadQualityChanged {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: VideoQuality? = null
        var local1: VideoQuality? = null
        decoder.decodeStructure(descriptor) {
            // The result is ignored: elements are always read by index
            decodeSequentially()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // If an index repeats, the earlier local is passed as the previous value
                        // and the mask bit is simply set again.
                        local0 = decodeNullableSerializableElement(
                            descriptor, 0,
                            ContextualSerializer(VideoQuality::class),
                            local0)
                        bitMask0 = bitMask0 or (1 shl 0)
                    }
                    1 -> {
                        local1 = decodeNullableSerializableElement(
                            descriptor, 1,
                            ContextualSerializer(VideoQuality::class),
                            local1)
                        bitMask0 = bitMask0 or (1 shl 1)
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Example: input with only "sourceQuality" leaves bitMask0 = 1, and 1 and 3 = 1 ≠ 3, so
        // decoding fails with targetQuality reported as missing.
        if (3 != bitMask0 and 3) {
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        return SourceEvent.VideoDownloadQualityChanged(local0, local1)
    }
    override fun serialize(encoder: Encoder, value: SourceEvent.VideoDownloadQualityChanged) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // Index 0 carries the old quality and index 1 the new one, matching the source and
            // target names in the descriptor.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class),
                value.oldVideoQuality)
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class),
                value.newVideoQuality)
        }
    }
}
