/*
 * Serializes DefaultOverlayAd in one direction only. It copies the ad's size, linearity, id, URLs
 * and data into a DefaultOverlayAdSurrogate and encodes that with the surrogate's serializer. The
 * descriptor comes from the same surrogate, so the declared shape matches what is written.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.advertising.DefaultOverlayAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DefaultOverlayAdSerializer : KSerializer<DefaultOverlayAd> {
    override val descriptor: SerialDescriptor =
        DefaultOverlayAdSurrogate.serializer().descriptor

    /**
     * Reading a DefaultOverlayAd always throws.
     */
    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError(
            "Deserializing DefaultOverlayAd not implemented",
        )

    override fun serialize(encoder: Encoder, value: DefaultOverlayAd) {
        val surrogate = DefaultOverlayAdSurrogate(
            value.width,
            value.height,
            value.isLinear,
            value.id,
            value.mediaFileUrl,
            value.clickThroughUrl,
            value.data,
        )
        encoder.encodeSerializableValue(DefaultOverlayAdSurrogate.serializer(), surrogate)
    }
}
