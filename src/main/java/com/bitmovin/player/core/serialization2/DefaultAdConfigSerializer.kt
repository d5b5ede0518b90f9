/*
 * Encodes an AdConfigTypeSerializer by copying its replaceContentDuration into a
 * DefaultAdConfigSurrogate and writing that with the surrogate's serializer. This object exposes
 * the same descriptor, so the declared and written shapes agree. Decoding is not supported and
 * always throws IllegalStateException.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.ads.AdConfigTypeSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DefaultAdConfigSerializer: KSerializer<AdConfigTypeSerializer> {
    override val descriptor: SerialDescriptor =
        DefaultAdConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): AdConfigTypeSerializer = error("Deserializing DefaultAdConfig is not implemented")

    /**
     * Only replaceContentDuration is carried over; nothing else from value reaches the encoder.
     */
    override fun serialize(encoder: Encoder, value: AdConfigTypeSerializer) {
        val surrogate = DefaultAdConfigSurrogate(
            replaceContentDuration = value.replaceContentDuration
        )
        encoder.encodeSerializableValue(DefaultAdConfigSurrogate.serializer(), surrogate)
    }
}
