/*
 * Serializes PlayerEvent.VideoPlaybackQualityChanged, writing oldVideoQuality as "sourceQuality"
 * (index 0) and newVideoQuality as "targetQuality" (index 1); either may be null. VideoQuality
 * values go through a ContextualSerializer, so their serializer is looked up in the format's
 * serializers module. Decoding reads elements in whatever order the decoder yields them and sets
 * bit 0 or bit 1 of a mask for each one. It rejects input that lacks either name before
 * constructing the event. The file-level Suppress reaches the library-internal descriptor and
 * missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.event.PlayerEvent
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
object VideoPlaybackQualityChangedSerializer : KSerializer<PlayerEvent.VideoPlaybackQualityChanged> {
    /**
     * The download-quality serializer uses the same two element names and order, but the serial
     * name here differs, so the two events stay distinguishable.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VideoPlaybackQualityChanged", null, 2).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }
    override fun deserialize(decoder: Decoder): PlayerEvent.VideoPlaybackQualityChanged {
        val descriptor = descriptor
        var bitMask0 = 0
        var local0: VideoQuality? = null
        var local1: VideoQuality? = null
        decoder.decodeStructure(descriptor) {
            // The result is ignored: elements are always read by index
            decodeSequentially()
            while (true) {
                // An unexpected index such as 2 falls to the else branch and raises
                // UnknownFieldException instead of being skipped.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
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

        // Both bits must be set. For example, an empty structure gives bitMask0 = 0, and 0 and 3 =
        // 0 ≠ 3, so both names are reported as missing.
        if (3 != bitMask0 and 3) {
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        return PlayerEvent.VideoPlaybackQualityChanged(local0, local1)
    }
    /**
     * Old and new qualities are written on every call, nulls included, in the same index order the
     * decoder reads them.
     */
    override fun serialize(encoder: Encoder, value: PlayerEvent.VideoPlaybackQualityChanged) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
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
