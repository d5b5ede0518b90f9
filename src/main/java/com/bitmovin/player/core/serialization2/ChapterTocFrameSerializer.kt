/*
 * Writes a ChapterTocFrame by copying its properties into a ChapterTocFrameSurrogate and
 * delegating to that class's generated serializer, so the output format is whatever the surrogate
 * defines. Reading is not supported and always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.ChapterTocFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChapterTocFrameSerializer : KSerializer<ChapterTocFrame> {

    override val descriptor: SerialDescriptor = ChapterTocFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChapterTocFrame) {
        val surrogate = ChapterTocFrameSurrogate(
            value.elementId,
            value.isRoot,
            value.isOrdered,
            value.children,
            Array(value.subFrameCount) { index -> value.getSubFrame(index)!! },
            value.subFrameCount,
            value.id,
            value.type
        )

        encoder.encodeSerializableValue(ChapterTocFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing ChapterTocFrame not implemented")
}
