package com.bitmovin.player.core.thumbnail

import androidx.media3.common.Timeline
import com.bitmovin.player.api.TweaksConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Only live windows can be disabled. Non-live windows always return false, whatever the tweak
 * says.
 */
private fun checkImageParsingDisabled(period: Timeline.Window, tweaksConfig: TweaksConfig): Boolean {
    // Live windows are skipped unless image media playlist parsing for live is enabled
    return period.isLive() && !tweaksConfig.enableImageMediaPlaylistThumbnailParsingForLive
}

internal fun Timeline.Window.isImageParsingDisabled(tweaksConfig: TweaksConfig): Boolean {
    return checkImageParsingDisabled(this, tweaksConfig)
}

/**
 * One logger for this package, named after DefaultThumbnailService.
 */
internal val logger: Logger = LoggerFactory.getLogger(DefaultThumbnailService::class.java)
