/*
 * Writes an ID3 UrlLinkFrame by copying its description, url, id and type into a
 * UrlLinkFrameSurrogate and handing that to the surrogate's serializer. It reports the surrogate's
 * descriptor as its own, so both agree on the shape. Reading a frame back always throws
 * UnsupportedOperationException.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {
    private val surrogateDescriptor = UrlLinkFrameSurrogate.serializer().descriptor

    override val descriptor: SerialDescriptor get() = surrogateDescriptor

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) {
        val s = UrlLinkFrameSurrogate(
            description = value.description,
            url = value.url,
            id = value.id,
            type = value.type
        )

        encoder.encodeSerializableValue(UrlLinkFrameSurrogate.serializer(), s)
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw UnsupportedOperationException("Deserializing of UrlLinkFrame not implemented")
    }
}
