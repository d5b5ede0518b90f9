/*
 * Writes the ad break value typed AdConfigCoreSerializer by copying its nine properties into a
 * DefaultImaAdBreakSurrogate and handing that to the surrogate's generated serializer. The
 * descriptor is taken from the same surrogate serializer, so the declared shape matches what is
 * written. Decoding always throws.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.ima.AdConfigCoreSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdBreakSerializer : KSerializer<AdConfigCoreSerializer> {

    override val descriptor: SerialDescriptor = DefaultImaAdBreakSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: AdConfigCoreSerializer) = encodeValue(encoder, value)

    private fun encodeValue(encoder: Encoder, value: AdConfigCoreSerializer) {
        // Every property is copied one to one by name, and a property on the value that is not
        // listed here is not written.
        val surrogate = DefaultImaAdBreakSurrogate(
            replaceContentDuration = value.replaceContentDuration,
            id = value.id,
            scheduleTime = value.scheduleTime,
            fallbackTags = value.fallbackTags,
            position = value.position,
            skippableAfter = value.skippableAfter,
            tag = value.tag,
            currentFallbackIndex = value.currentFallbackIndex,
            ads = value.ads,
        )
        encoder.encodeSerializableValue(DefaultImaAdBreakSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): AdConfigCoreSerializer {
        throw NotImplementedError("Deserializing DefaultImaAdBreak is not implemented")
    }
}
