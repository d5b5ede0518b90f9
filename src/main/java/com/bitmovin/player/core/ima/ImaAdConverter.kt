/*
 * Converts an IMA SDK ad into the player's Ad model. toAd delegates to toAdModel, which picks a
 * linear ad or an overlay ad from the IMA ad's isLinear flag. Both branches share the same
 * click-through lookup and VAST metadata builder. Both also take the source config, which may be
 * null, to fill the source URL and delivery type. A failed click-through read does not abort
 * conversion: it is reported through onWarning and logged, and the URL is left null.
 */
package com.bitmovin.player.core.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.vast.AdSurvey
import com.bitmovin.player.api.advertising.vast.AdSystem
import com.bitmovin.player.api.advertising.vast.Advertiser
import com.bitmovin.player.api.advertising.vast.Creative
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.UniversalAdId
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.admodel.DefaultOverlayAd
import com.bitmovin.player.core.admodel.LinearAd2
import com.google.ads.interactivemedia.v3.api.Ad as ImaAd

/**
 * Created lazily, so it is built only on the first failed click-through lookup in this file.
 */
private val logger: nm.a by lazy { nm.b_2.e("ImaAdBuilder") }

internal fun toAd(
    ad: ImaAd,
    config: SourceConfig?,
    onWarning: (String) -> Unit
): Ad {
    return toAdModel(ad, config, onWarning)
}

private fun extractClickThroughUrl(ad: ImaAd, onWarning: (String) -> Unit): String? {
    return try {
        // Access the private field using reflection
        val clickThroughUrlField = ad.javaClass.getDeclaredField("clickThroughUrl")
        clickThroughUrlField.isAccessible = true
        // A null or non-String value makes this cast throw, which lands in the catch and also
        // yields null, as does a missing field.
        clickThroughUrlField.get(ad) as String
    } catch (e: Exception) {
        onWarning("Couldn't extract `clickThroughUrl` for IMA ad.")
        logger.d("Couldn't extract `clickThroughUrl` for IMA ad.")
        null
    }
}

/**
 * With a null source config, every field is still filled from the IMA ad except fileDeliveryType,
 * which stays null.
 */
private fun ImaAd.toVastInfo(sourceConfig: SourceConfig?): AdDataCoreSerializer {
    return AdDataCoreSerializer(
      title = title,
      adSystem = AdSystem(adSystem, null),
      adWrapperIds = adWrapperIds,
      description = description,
      advertiser = Advertiser(advertiserName, null),
      creative = Creative(
          id = creativeId,
          adId = creativeAdId,
          universalAdId = UniversalAdId(
              idRegistry = universalAdIdRegistry,
              id = universalAdIdValue
          )
      ),
      fileDeliveryType = sourceConfig?.toDeliveryType(),
      adSurvey = AdSurvey(surveyUrl, null),
      contentType = contentType,
      vastMediaBitrate = vastMediaBitrate,
      dealId = dealId,
      traffickingParameters = traffickingParameters
    )
}

/**
 * Only progressive sources map to Progressive; every other source type counts as Streaming.
 */
private fun SourceConfig.toDeliveryType(): MediaFileDeliveryType =
    if (type == SourceType.Progressive) MediaFileDeliveryType.Progressive
    else MediaFileDeliveryType.Streaming

private fun toAdModel(
    ad: ImaAd,
    config: SourceConfig?,
    onWarning: (String) -> Unit
): Ad = when {
    ad.isLinear -> toLinearAd(ad, config, onWarning)
    else -> toNonLinearAd(ad, config, onWarning)
}

private fun toLinearAd(ad: ImaAd, config: SourceConfig?, onWarning: (String) -> Unit): LinearAd2 = LinearAd2(
    id = ad.adId,
    width = ad.vastMediaWidth,
    height = ad.vastMediaHeight,
    duration = ad.duration,
    skipOffset = ad.skipTimeOffset.takeIf { it != -1.0 },
    sourceUrl = config?.url,
    clickThroughUrl = extractClickThroughUrl(ad, onWarning),
    data = ad.toVastInfo(config),
)

/**
 * Overlay ads take the ad's own width and height, not the VAST media dimensions used for linear
 * ads, and carry no duration or skip offset.
 */
private fun toNonLinearAd(ad: ImaAd, config: SourceConfig?, onWarning: (String) -> Unit): DefaultOverlayAd = DefaultOverlayAd(
    id = ad.adId,
    width = ad.width,
    height = ad.height,
    sourceUrl = config?.url,
    clickThroughUrl = extractClickThroughUrl(ad, onWarning),
    data = ad.toVastInfo(config)
)
