/*
 * Builds player AudioTrack values from j1_2 groups and reports filtered tracks as MediaFiltered
 * source warnings. Language, label and roles come from the group's formats, then an optional
 * configured labeler may replace the label.
 */
package com.bitmovin.player.core.audio

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.collections.getRoles
import com.bitmovin.player.core.event.SourceEventReceiver
import com.bitmovin.player.core.factory.getFormats
import i4.j1_2
import i4.t_2

/**
 * Each call emits one Warning event, so reporting the same track twice yields two warnings.
 */
internal fun SourceEventReceiver.reportFilteredAudioTrack(audioTrack: AudioTrack) {
    emitFilteredWarning(audioTrack)
}

private fun SourceEventReceiver.emitFilteredWarning(audioTrack: AudioTrack) {
    onEvent(SourceEvent.Warning(SourceWarningCode.MediaFiltered, "An audio track for language ${audioTrack.language} was filtered out of the source"))
}

internal fun j1_2.createAudioTrack(
    sourceConfig: SourceConfig,
    id: String,
    isDefault: Boolean,
): AudioTrack = buildAudioTrack(sourceConfig, id, isDefault)

private fun j1_2.buildAudioTrack(
    sourceConfig: SourceConfig,
    id: String,
    isDefault: Boolean,
): AudioTrack {
    val formats = getFormats()
    // Takes j from the first format that has one; if no format has it, the language is the literal
    // "unknown".
    val language = formats.firstNotNullOfOrNull { it.j } ?: "unknown"
    // The label falls back to the language when no format provides one
    val label = formats.firstNotNullOfOrNull { it.resolveTrackUrl(sourceConfig.type) } ?: language
    // Roles come only from the first format whose h is non-null; without such a format the track
    // has no roles.
    val textRoleKind = formats.firstOrNull { it.h != null }?.getRoles() ?: emptyList()

    var track = AudioTrack(
        url = "",
        label = label,
        id = id,
        isDefault = isDefault,
        language = language,
        roles = textRoleKind,
    )

    // A configured labeler sees the track with its default label and may replace it; a missing
    // labeler or a null result keeps that label.
    val customAudioLabeler = sourceConfig.labelingConfig.audioLabeler
    val audioLabel = customAudioLabeler?.getAudioLabel(track) ?: track.label
    track = track.copyAudioTrack(label = audioLabel)

    return track
}

/**
 * HLS sources take h and all other source types take i; a null result lets the caller try the next
 * format.
 */
private fun t_2.resolveTrackUrl(sourceType: SourceType): String? {
    return when (sourceType) {
        SourceType.Hls -> h
        else -> i
    }
}

/**
 * Rebuilds the track through its constructor, keeping every field not passed in.
 */
private fun AudioTrack.copyAudioTrack(
    url: String = this.url,
    label: String = this.label,
    id: String = this.id,
    isDefault: Boolean = this.isDefault,
    roles: List<MediaTrackRole> = this.roles,
    language: String = this.language,
): AudioTrack {
    return AudioTrack(url, label, id, isDefault, language, roles)
}
