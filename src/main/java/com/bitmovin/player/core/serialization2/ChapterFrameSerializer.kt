/*
 * Encodes an ID3 ChapterFrame by copying its fields into a ChapterFrameSurrogate and writing that
 * surrogate with its generated serializer. The descriptor is taken from the surrogate, so the
 * advertised schema matches what serialize actually writes. Decoding is not supported.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.ChapterFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChapterFrameSerializer : KSerializer<ChapterFrame> {
    override val descriptor: SerialDescriptor = ChapterFrameSurrogate.serializer().descriptor

    /**
     * The return type Nothing means every call throws the error built by
     * decoder.unsupportedDeserialization and never yields a ChapterFrame.
     */
    override fun deserialize(decoder: Decoder): Nothing {
        throw decoder.unsupportedDeserialization("Deserializing ChapterFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ChapterFrame) {
        val surrogate = value.run {
            ChapterFrameSurrogate(
                chapterId = chapterId,
                startTimeMs = startTimeMs,
                endTimeMs = endTimeMs,
                startOffset = startOffset,
                endOffset = endOffset,
                subFrames = subFrames,
                subFrameCount = subFrameCount,
                id = id,
                type = type,
            )
        }
        // The surrogate's serializer decides the element names and order, so a field added to
        // ChapterFrame is only written once it is also copied above.
        encoder.encodeSerializableValue(ChapterFrameSurrogate.serializer(), surrogate)
    }
}
