/*
 * Writes the IMA ad data held by AdDataCoreSerializer by copying its properties into an
 * AdDataSurrogate and handing that to the surrogate's own serializer. The descriptor is taken from
 * the surrogate, so the output shape is exactly the surrogate's.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.core.ima.AdDataCoreSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DefaultImaAdDataSerializer : KSerializer<AdDataCoreSerializer> {
    override val descriptor: SerialDescriptor = AdDataSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): Nothing =
        TODO("Deserializing DefaultImaAdData not implemented")

    override fun serialize(encoder: Encoder, value: AdDataCoreSerializer) {
        // The surrogate is built from positional arguments, so this order must match its
        // constructor; reordering values of the same type would swap fields without a compile
        // error.
        encoder.encodeSerializableValue(
            AdDataSurrogate.serializer(),
            AdDataSurrogate(
                value.mimeType,
                value.bitrate,
                value.minBitrate,
                value.maxBitrate,
                value.dealId,
                value.traffickingParameters,
                value.adTitle,
                value.adSystem,
                value.wrapperAdIds,
                value.adDescription,
                value.advertiser,
                value.apiFramework,
                value.creative,
                value.mediaFileId,
                value.delivery,
                value.codec,
                value.minSuggestedDuration,
                value.pricing,
                value.survey,
            )
        )
    }
}
