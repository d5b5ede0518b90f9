/*
 * Maps a Media3 track-type constant to an HTTP request type. Audio, video and text become their
 * media request types, and any other value, C.TRACK_TYPE_UNKNOWN included, becomes Unknown.
 */
package com.bitmovin.player.core.factory

import androidx.media3.common.C
import com.bitmovin.player.api.network.HttpRequestType

internal fun Int.toHttpRequestType(): HttpRequestType {
    return when (this) {
        C.TRACK_TYPE_AUDIO -> HttpRequestType.MediaAudio
        C.TRACK_TYPE_VIDEO -> HttpRequestType.MediaVideo
        C.TRACK_TYPE_TEXT -> HttpRequestType.MediaSubtitles
        else -> HttpRequestType.Unknown
    }
}
