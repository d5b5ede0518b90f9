/*
 * Translates Media3 track metadata into player-level information: a Format's role flags become
 * DASH role descriptors, its role and selection flags decide whether it counts as forced or
 * trick-play, and a renderer's support level is checked against a MediaFilter. Each function is
 * independent and reads only its receiver and arguments.
 */
package com.bitmovin.player.core.collections

import androidx.media3.common.C
import androidx.media3.common.Format
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.core.providers2.hasFlag
import com.bitmovin.player.core.quality.PositionGroup

/**
 * Each set role bit adds one entry, all under the same DASH role scheme, in the order of the if
 * chain rather than bit order. For example, a format flagged main and subtitle yields Main then
 * Subtitle. A format with none of these flags yields an empty list.
 */
internal fun Format.getRoles(): List<MediaTrackRole> = buildList<MediaTrackRole> {
    val role = this@getRoles.roleFlags
    if ((role and C.ROLE_FLAG_MAIN) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Main.value))
    }
    if ((role and C.ROLE_FLAG_ALTERNATE) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Alternate.value))
    }
    if ((role and C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Supplementary.value))
    }
    if ((role and C.ROLE_FLAG_COMMENTARY) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Commentary.value))
    }
    if ((role and C.ROLE_FLAG_DUB) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Dub.value))
    }
    if ((role and C.ROLE_FLAG_EMERGENCY) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Emergency.value))
    }
    if ((role and C.ROLE_FLAG_CAPTION) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Caption.value))
    }
    if ((role and C.ROLE_FLAG_SUBTITLE) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Subtitle.value))
    }
    if ((role and C.ROLE_FLAG_SIGN) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Sign.value))
    }
    if ((role and C.ROLE_FLAG_DESCRIBES_VIDEO) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.Description.value))
    }
    // forced subtitle role flag
    if ((0x100000 and role) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.ForcedSubtitle.value))
    }
    if ((role and C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY) != 0) {
        add(MediaTrackRole("urn:mpeg:dash:role:2011", PositionGroup.EnhancedAudioIntelligibility.value))
    }
}

/**
 * True when the role flags carry the same bit that getRoles maps to ForcedSubtitle, or when the
 * selection flags carry the forced bit. Either one is enough.
 */
internal fun Format.isForced(): Boolean {
    return roleFlags.hasFlag(0x100000) || selectionFlags.hasFlag(C.SELECTION_FLAG_FORCED)
}

internal fun Format.isTrickPlay(): Boolean {
    return roleFlags.hasFlag(C.ROLE_FLAG_TRICK_PLAY)
}

/**
 * Media3 support levels rise from unsupported to FORMAT_HANDLED. Strict accepts only fully handled
 * formats, Loose also accepts formats that exceed the device's capabilities, and None accepts any
 * value, including unsupported ones.
 */
internal fun MediaFilter.includes(formatSupport: Int): Boolean {
    return when (this) {
        MediaFilter.Strict -> formatSupport >= C.FORMAT_HANDLED
        MediaFilter.Loose -> formatSupport >= C.FORMAT_EXCEEDS_CAPABILITIES
        MediaFilter.None -> true
    }
}
