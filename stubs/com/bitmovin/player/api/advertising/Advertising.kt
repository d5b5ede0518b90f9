// Stand-in for the Bitmovin Player SDK 3.x com.bitmovin.player.api.advertising types (Ad, AdBreak, AdConfig, AdData,
// AdTagType, AdTag, LinearAd; SDK not served by any registry): the ad descriptions that the app reads.
package com.bitmovin.player.api.advertising

interface AdData {
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
    val mimeType: String?
}

interface Ad {
    val isLinear: Boolean
    val width: Int
    val height: Int
    val id: String?
    val mediaFileUrl: String?
    val clickThroughUrl: String?
    val data: AdData?
}

interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
}

interface AdConfig {
    val replaceContentDuration: Double?
}

interface AdBreak : AdConfig {
    val id: String
    val ads: List<Ad>
    val scheduleTime: Double
}

enum class AdTagType { Vast, Vmap }

data class AdTag(val url: String, val type: AdTagType)
