/*
 * Serializes a DefaultAdData by copying its mime type and its three bitrate values into an
 * AdDataSurrogate2 and encoding that surrogate with the surrogate's own serializer, so the output
 * always has the surrogate's shape.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.ads2.DefaultAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object AdRenditionSerializer : KSerializer<DefaultAdData> {

    /**
     * Reusing the surrogate's descriptor keeps the declared schema the same as the structure
     * serialize actually writes.
     */
    override val descriptor: SerialDescriptor = AdDataSurrogate2.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultAdData) {
        val adDataSurrogate = AdDataSurrogate2(
            mimeType = value.mimeType,
            bitrate = value.bitrate,
            minBitrate = value.minBitrate,
            maxBitrate = value.maxBitrate,
        )
        return adDataSurrogate.run { encoder.encodeSerializableValue(AdDataSurrogate2.serializer(), adDataSurrogate) }
    }

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("Deserializing DefaultBitmovinAdData not implemented")
    }
}
