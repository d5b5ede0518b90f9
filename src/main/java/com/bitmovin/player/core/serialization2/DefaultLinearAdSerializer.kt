/*
 * Encodes a linear ad by copying its fields into DefaultLinearAdSurrogate and handing that
 * surrogate to its generated serializer, so the output has the surrogate's layout. Decoding is not
 * supported and always throws NotImplementedError.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.advertising.DefaultLinearAd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Suppress("OPT_IN_USAGE", "OPT_IN_OVERRIDE")
internal object DefaultLinearAdSerializer : KSerializer<DefaultLinearAd> {
    /**
     * Reusing the surrogate's descriptor keeps the declared shape identical to what serialize
     * actually writes.
     */
    override val descriptor = DefaultLinearAdSurrogate.serializer().descriptor

    // Only the encoding direction is supported
    override fun deserialize(decoder: Decoder): Nothing =
        throw NotImplementedError("Deserializing DefaultLinearAd not implemented")

    override fun serialize(encoder: Encoder, value: DefaultLinearAd) {
        // The arguments are positional, so their order must match the surrogate constructor's
        // parameter order.
        encoder.encodeSerializableValue(
            DefaultLinearAdSurrogate.serializer(),
            DefaultLinearAdSurrogate(
                value.width,
                value.height,
                value.isLinear,
                value.id,
                value.mediaFileUrl,
                value.clickThroughUrl,
                value.data,
                value.duration,
                value.skippableAfter,
                value.uiConfig,
            ),
        )
    }
}
