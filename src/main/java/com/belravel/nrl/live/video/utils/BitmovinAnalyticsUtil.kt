package com.belravel.nrl.live.video.utils

import android.content.Context
import com.bitmovin.analytics.BitmovinAnalyticsConfig
import com.bitmovin.analytics.bitmovin.player.BitmovinPlayerCollector
import com.belravel.nrl.live.account.BelravelAccountManager
import com.belravel.nrl.live.media.data.MediaItem
import com.belravel.nrl.live.media.data.MediaItem.TimestampType
import java.security.MessageDigest

/**
 * Builds the Bitmovin analytics collector for a media item from the item's BITMOVIN metadata.
 */
object BitmovinAnalyticsUtil {

    private const val KEY_LICENSE = "LicenseKey"

    @JvmStatic
    fun getAnalyticsCollector(context: Context?, mediaItem: MediaItem): BitmovinPlayerCollector {
        val config = BitmovinAnalyticsConfig(mediaItem.getBitmovinMetaDataValueForKey(KEY_LICENSE))
        config.videoId = mediaItem.video_id
        config.title = mediaItem.title
        config.customUserId = pseudonymousId(BelravelAccountManager.getCachedAccessTicket())
        config.setIsLive(mediaItem.timeStampType == TimestampType.LIVE)
        return BitmovinPlayerCollector(config, context)
    }

    private fun pseudonymousId(value: String?): String? {
        if (value == null) return null
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
