/*
 * Serializes AdTagConfigCoreSerializer by copying its six properties into an
 * ImaAdBreakConfigSurrogate and encoding that with the surrogate's own serializer. As a result,
 * both the output layout and the descriptor come from the surrogate.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.ima.AdTagConfigCoreSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DefaultImaAdBreakConfigSerializer : KSerializer<AdTagConfigCoreSerializer> {
    /**
     * Reusing the surrogate's descriptor keeps the schema this serializer reports the same as the
     * structure encode actually writes.
     */
    override val descriptor: SerialDescriptor = ImaAdBreakConfigSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder,
        value: AdTagConfigCoreSerializer
    ) {
        encode(encoder, value)
    }

    fun encode(encoder: Encoder,
        value: AdTagConfigCoreSerializer
    ) {
        // The surrogate is built fresh on each call; encode changes nothing on the value passed
        // in.
        encoder.encodeSerializableValue(
            ImaAdBreakConfigSurrogate.serializer(),
            ImaAdBreakConfigSurrogate(
                replaceContentDuration = value.replaceContentDuration,
                id = value.id,
                fallbackTags = value.fallbackTags,
                position = value.position,
                skippableAfter = value.skippableAfter,
                tag = value.tag
            )
        )
    }

    override fun deserialize(decoder: Decoder): AdTagConfigCoreSerializer {
        throw NotImplementedError("Deserializing DefaultImaAdBreakConfig is not implemented")
    }
}
