/*
 * Converts a ThumbnailTrack to and from ThumbnailTrackSurrogate, reusing the surrogate's generated
 * serializer and descriptor so the encoded form is the surrogate's. serialize copies url, id and
 * isDefault into a surrogate, and deserialize decodes one and rebuilds a track from its url and
 * id.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ThumbnailTrackSerializer : KSerializer<ThumbnailTrack> {
    override val descriptor: SerialDescriptor = ThumbnailTrackSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ThumbnailTrack) {
        encoder.encodeSerializableValue(
            ThumbnailTrackSurrogate.serializer(),
            ThumbnailTrackSurrogate(
                value.url,
                value.id,
                value.isDefault,
            ),
        )
    }

    override fun deserialize(decoder: Decoder): ThumbnailTrack {
        val surrogate = decoder.decodeSerializableValue(ThumbnailTrackSurrogate.serializer())
        // When id is null, the url-only constructor is used. A null url makes the !! throw.
        return if (surrogate.id == null) {
            ThumbnailTrack(surrogate.url!!)
        } else {
            ThumbnailTrack(surrogate.url!!, surrogate.id)
        }
    }
}
