// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.advertising.vast types (VastAdData and the parts
// it holds; SDK not served by any registry).
package com.bitmovin.player.api.advertising.vast

import com.bitmovin.player.api.advertising.AdData

data class AdSystem(val name: String, val version: String?)
data class Advertiser(val id: String?, val name: String)
data class UniversalAdId(val idRegistry: String, val value: String)
data class Creative(val id: String?, val adId: String?, val universalAdId: UniversalAdId?)
data class AdPricing(val value: Double, val model: String, val currency: String)
data class AdSurvey(val uri: String, val type: String?)

interface VastAdData : AdData {
    val adTitle: String?
    val adSystem: AdSystem?
    val wrapperAdIds: List<String>?
    val adDescription: String?
    val advertiser: Advertiser?
    val apiFramework: String?
    val creative: Creative?
    val codec: String?
    val minSuggestedDuration: Int?
    val pricing: AdPricing?
    val survey: AdSurvey?
}
