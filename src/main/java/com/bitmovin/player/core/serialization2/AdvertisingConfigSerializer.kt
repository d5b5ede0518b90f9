/*
 * Encodes an AdvertisingConfig by copying its schedule (wrapped in a ScheduleSurrogate) and
 * imaUiElements into an AdvertisingConfigSurrogate, then writing that surrogate with its own
 * serializer. Decoding is not supported and always throws IllegalStateException.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.AdvertisingConfig
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AdvertisingConfigSerializer : KSerializer<AdvertisingConfig> {
    /**
     * The surrogate's descriptor is reused so the declared shape matches what serialize actually
     * writes.
     */
    override val descriptor: SerialDescriptor =
        AdvertisingConfigSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing = error("Deserializing AdvertisingConfig not implemented")

    override fun serialize(encoder: Encoder, value: AdvertisingConfig) {
        val surrogate = AdvertisingConfigSurrogate(
            schedule = ScheduleSurrogate(value.schedule),
            imaUiElements = value.imaUiElements
        )
        encoder.encodeSerializableValue(AdvertisingConfigSurrogate.serializer(), surrogate)
    }
}
