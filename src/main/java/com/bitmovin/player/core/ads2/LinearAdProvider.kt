/*
 * Turns each PendingAd into one LinearAd2, keeping the input order and size. For each pending ad
 * it picks an ad break from the scheduled entries and a media source within that break. The source
 * supplies size, id and media data, and the break supplies duration, skip offset and click URL.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.LinearAdUiConfig
import com.bitmovin.player.core.linearads.LinearAd2
import r9.PendingAd
import t9.AdBreakData
import t9.AdSourceData
import t9.ScheduledAdEntry
import t9.StreamingType

internal class LinearAdProvider : LinearAdMapper {
    /**
     * Fixed preference used by both selectors; sources of any other streaming type are only a
     * fallback.
     */
    private val streamingType = StreamingType.Streaming

    /**
     * Picks the ad break with the most sources of the preferred type. Entries without adBreakData
     * are dropped first, and on a tie maxByOrNull keeps the earliest break. The result is null
     * when no entry has adBreakData.
     */
    private fun selectLinearAd(scheduledAdEntries: List<ScheduledAdEntry>): AdBreakData? {
        return scheduledAdEntries
            .mapNotNull(ScheduledAdEntry::adBreakData)
            .maxByOrNull { adBreak -> adBreak.adSources.count { it.streamingType == streamingType } }
    }

    /**
     * Requires a non-empty list: without a preferred-type source, first() is used, and it throws
     * NoSuchElementException on an empty list.
     */
    private fun selectStreamingItem(adSources: List<AdSourceData>): AdSourceData {
        return adSources.find { it.streamingType == streamingType } ?: adSources.first()
    }

    override fun toAds(ads: List<PendingAd>): List<Ad> {
        return ads.map {
            // A null selection throws IllegalStateException carrying the pending ad, so the whole
            // mapping fails rather than skipping that ad.
            val adBreak = checkNotNull(selectLinearAd(it.scheduledAdItem.scheduledAdEntries)) { "No linear ad found for ad: $it" }
            val source = selectStreamingItem(adBreak.adSources)

            val uiConfig = LinearAdUiConfig(true)
            val data = DefaultAdData(source.mediaUrl, source.bitrate, source.mimeType, source.codecs)

            LinearAd2(
                width = source.width,
                height = source.height,
                duration = adBreak.duration,
                skipOffset = adBreak.skipOffset,
                identifier = source.id,
                clickThroughUrl = adBreak.metadata?.competition?.clickUrl,
                data = data,
                uiConfig = uiConfig,
            )
        }
    }
}
