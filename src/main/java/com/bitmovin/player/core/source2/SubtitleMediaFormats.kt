/*
 * Maps a SubtitleTrack to a media3 subtitle configuration, and checks whether any of the player's
 * text renderers can handle a given Format. DefaultSubtitleSourceResolver uses both.
 */
package com.bitmovin.player.core.source2

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.RendererCapabilities
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.exoplayer.AnalyticsSink
import com.bitmovin.player.core.providers2.PlayerUtil

internal object SubtitleMediaFormats {
    fun toMediaFormat(track: SubtitleTrack): MediaItem.SubtitleConfiguration? =
        ::buildMediaFormat.invoke(track)

    private fun buildMediaFormat(track: SubtitleTrack): MediaItem.SubtitleConfiguration? {
        // An explicit MIME type takes precedence over one guessed from the URL, and if neither
        // exists the result is null. Default tracks get SELECTION_FLAG_DEFAULT and all other
        // tracks get SELECTION_FLAG_AUTOSELECT.
        return (track.mimeType ?: PlayerUtil.getMimeTypeFromUrl(track.url))
            ?.let { mimeType ->
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.url)).apply {
                    setMimeType(mimeType)
                    setLanguage(track.language)
                    setLabel(track.label)
                    setSelectionFlags(if (track.isDefault) C.SELECTION_FLAG_DEFAULT else C.SELECTION_FLAG_AUTOSELECT)
                    // role flags for forced and regular subtitles
                    setRoleFlags(if (track.isForced) 1048576 else C.ROLE_FLAG_SUBTITLE)
                }.build()
            }
    }

    fun isFormatSupported(sink: AnalyticsSink, format: Format): Boolean {
        return ::hasSupportingTextRenderer.invoke(sink, format)
    }

    private fun hasSupportingTextRenderer(sink: AnalyticsSink, format: Format): Boolean {
        // Returns true if at least one renderer index is a text renderer that reports support of
        // FORMAT_HANDLED or higher. Zero renderers, or none of text type, give false. The
        // capabilities are looked up by the same index as the type.
        return (0 until sink.rendererCount).any { index ->
            sink.getRendererType(index) == C.TRACK_TYPE_TEXT &&
                    RendererCapabilities.getFormatSupport(
                        sink.getRendererCapabilities()[index]
                            .supportsFormat(format).toInt()
                    ) >= C.FORMAT_HANDLED
        }
    }
}
