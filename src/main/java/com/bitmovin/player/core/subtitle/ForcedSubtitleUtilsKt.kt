/*
 * True only for a non-null forced track whose language differs from the given audio language.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal fun SubtitleTrack?.needsForcedSubtitle(currentAudioLanguage: String?) = isForcedMismatch(currentAudioLanguage)

private fun SubtitleTrack?.isForcedMismatch(audioLanguage: String?) =
    this != null && isForced && language != audioLanguage
