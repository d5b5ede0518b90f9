package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.Cue
import k4.b_2

/**
 * Cue end time is always 0.0; only the start comes from the caller.
 */
internal fun b_2.toCue(start: Double): Cue = buildCue(start)

private val b_2.hasRegion: Boolean get() = k != null

private fun Char.escape(): String {
    return when {
        this == '<' -> "&lt;"
        this == '>' -> "&gt;"
        this == '&' -> "&amp;"
        this == '"' -> "&quot;"
        this == '\n' -> "<br>"
        this == '\t' -> "&nbsp; &nbsp; &nbsp;"
        // ASCII passes through unchanged. Any other char becomes a numeric entity, e.g. 'é' (233)
        // becomes "&#233;".
        this.code < 0x80 -> this.toString()
        else -> "&#${this.code};"
    }
}

private fun String?.escape(): String? {
    if (this == null) return null
    with(StringBuilder()) {
        var wasSpace = false
        for (char in toCharArray()) {
            // Alternate spaces in a run become "&nbsp;" plus a space, so HTML doesn't collapse
            // them. Two spaces give " &nbsp; ", and a third is again a plain space.
            if (char == ' ') {
                if (!wasSpace) {
                    wasSpace = true
                } else {
                    append("&nbsp;")
                    wasSpace = false
                }
            } else {
                wasSpace = false
            }
            append(char.escape())
        }
        return toString()
    }
}

private fun b_2.buildCue(start: Double): Cue {
    var lineValue = l
    var lineTypeType = Cue.LineType.fromValue(m)
    var lineAnchorType = Cue.AnchorType.fromValue(n)
    var posAnchorType = Cue.AnchorType.fromValue(p)
    // -Float.MAX_VALUE marks an unset dimension
    if (lineValue == -Float.MAX_VALUE) {
        lineAnchorType = DEFAULT_CUE_LINE_ANCHOR
        lineTypeType = Cue.LineType.LineTypeFraction
        // An unset line falls back to 85% of the height as a fraction, using the default anchor.
        lineValue = 0.85f
    }
    var posValue = o
    if (posValue == -Float.MAX_VALUE) {
        posAnchorType = DEFAULT_CUE_POSITION_ANCHOR
        posValue = 0.5f
    }
    var sizeValue = q
    // Size is defaulted to full width only when a region is set. Otherwise an unset size stays
    // -Float.MAX_VALUE.
    if (hasRegion && sizeValue == -Float.MAX_VALUE) {
        sizeValue = 1f
    }
    val plainText = h?.toString()
    val htmlText = plainText?.escape()
    val vertical = Cue.VerticalType.fromValue(w)
    return Cue(
        start,
        0.0,
        plainText,
        htmlText,
        this.k,
        i,
        lineValue,
        lineTypeType,
        lineAnchorType,
        posValue,
        posAnchorType,
        sizeValue,
        r,
        s,
        t,
        vertical
    )
}
