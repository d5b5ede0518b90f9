/*
 * Writes a CommentFrame by copying its language, description, text, id and type into a
 * CommentFrameSurrogate and encoding that surrogate, so the output takes the surrogate's generated
 * shape.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.CommentFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object CommentFrameSerializer : KSerializer<CommentFrame> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape equal to what serialize actually
     * writes.
     */
    override val descriptor: SerialDescriptor = CommentFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder) =
        throw UnsupportedOperationException("Deserializing CommentFrame not implemented")

    override fun serialize(encoder: Encoder, value: CommentFrame) {
        encoder.encodeSerializableValue(
            CommentFrameSurrogate.serializer(),
            CommentFrameSurrogate(
                value.language,
                value.description,
                value.text,
                value.id,
                value.type,
            ),
        )
    }
}
