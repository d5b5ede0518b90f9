/*
 * Holds the fields of one IMA ad's data as a plain immutable value that implements ImaAdData and
 * can be encoded and decoded with kotlinx.serialization. The nested AdSystem, Advertiser,
 * Creative, AdPricing and AdSurvey values are marked @Contextual, so their serializers must be
 * registered in the serializers module in use at runtime, or encoding and decoding of those fields
 * fails.
 */
package com.bitmovin.player.core.serialization2

import com.bitmovin.player.api.advertising.ima.ImaAdData
import com.bitmovin.player.api.advertising.vast.AdPricing
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name is the type name written and matched during polymorphic encoding, so
 * renaming it breaks reading previously encoded data. Because wrapperAdIds is an Array, the
 * generated data class equals and hashCode compare it by reference, not by content.
 */
@Serializable
@SerialName("com.bitmovin.player.json.serializers.AdDataSurrogate")
internal data class AdDataSurrogate(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
    override val dealId: String?,
    override val traffickingParameters: String?,
    override val adTitle: String?,
    @Contextual
    override val adSystem: AdSystem?,
    override val wrapperAdIds: Array<String>,
    override val adDescription: String?,
    @Contextual
    override val advertiser: Advertiser?,
    override val apiFramework: String?,
    @Contextual
    override val creative: Creative?,
    override val mediaFileId: String?,
    override val delivery: MediaFileDeliveryType?,
    override val codec: String?,
    override val minSuggestedDuration: Double?,
    @Contextual
    override val pricing: AdPricing?,
    @Contextual
    override val survey: AdSurvey?,
) : ImaAdData
