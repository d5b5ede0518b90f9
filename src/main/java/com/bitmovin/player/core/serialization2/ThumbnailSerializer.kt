/*
 * Converts a thumbnail to and from ThumbnailSurrogate, whose generated serializer defines the
 * format. The fields map one to one, except that the thumbnail's x and y are stored as the
 * surrogate's left and top.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object ThumbnailSerializer : KSerializer<Thumbnail> {
    override val descriptor = ThumbnailSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Thumbnail) {
        encoder.encodeSerializableValue(
            ThumbnailSurrogate.serializer(),
            ThumbnailSurrogate(
                start = value.start,
                end = value.end,
                left = value.x,
                top = value.y,
                width = value.width,
                height = value.height,
                uri = value.uri,
                text = value.text,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): Thumbnail {
        val surrogate = decoder.decodeSerializableValue(ThumbnailSurrogate.serializer())

        // The arguments are positional: the surrogate's left and top are passed third and fourth,
        // so this order must match Thumbnail's constructor.
        return Thumbnail(
            surrogate.start,
            surrogate.end,
            surrogate.left,
            surrogate.top,
            surrogate.width,
            surrogate.height,
            surrogate.uri,
            surrogate.text,
        )
    }
}
