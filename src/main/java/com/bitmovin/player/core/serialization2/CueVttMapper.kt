/*
 * Converts a subtitle Cue into VttProperties. The one public extension builds the result from
 * private helpers that each map a single Cue field. Fractional values are scaled to percentages by
 * multiplying by 100. -Float.MAX_VALUE is treated as unset, and null or unmatched enum values fall
 * back to a default such as Start, Center or Auto.
 */
package com.bitmovin.player.core.serialization2

import android.text.Layout
import com.bitmovin.player.api.media.subtitle.Cue
import com.bitmovin.player.media.subtitle.vtt.VttAlign
import com.bitmovin.player.media.subtitle.vtt.VttLine
import com.bitmovin.player.media.subtitle.vtt.VttLineAlign
import com.bitmovin.player.media.subtitle.vtt.VttPosition
import com.bitmovin.player.media.subtitle.vtt.VttPositionAlign
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import com.bitmovin.player.media.subtitle.vtt.VttVertical

internal fun Cue.toVttProperties(): VttProperties {
    // Arguments are positional, so their order must match the VttProperties constructor; the
    // fourth is true only when the line type is a number.
    return VttProperties(
        verticalType.toVttVertical(),
        line.toVttLine(lineType),
        lineType.toVttLineAlign(lineAnchor),
        lineType == Cue.LineType.LineTypeNumber,
        size.toVttSize(),
        textAlignment.toVttAlign(),
        fractionalPosition.toVttPosition(),
        positionAnchor.toVttPositionAlign()
    )
}

// -Float.MAX_VALUE marks an unset dimension
private fun Float.toVttSize(): Float {
    // For example, a size of 0.5 becomes 50f, and an unset size becomes 100, the full width.
    return if (this == -Float.MAX_VALUE) 100f else times(100)
}

private fun Float.toVttLine(lineType: Cue.LineType?): VttLine {
    return when {
        this == -Float.MAX_VALUE -> VttLine.Auto
        // Number-type lines keep their raw value, while other types are treated as fractions, so
        // 0.9 becomes LineValue(90f).
        lineType == Cue.LineType.LineTypeNumber -> VttLine.LineValue(this)
        else -> VttLine.LineValue(times(100))
    }
}

private fun Float.toVttPosition(): VttPosition {
    return when {
        this == -Float.MAX_VALUE -> VttPosition.Auto
        else -> VttPosition.PositionValue(times(100))
    }
}

private fun Cue.LineType?.toVttLineAlign(lineAnchor: Cue.AnchorType?): VttLineAlign {
    // Only fraction-type lines honour the anchor; number-type and null line types always give
    // Start.
    if (this != Cue.LineType.LineTypeFraction) {
        return VttLineAlign.Start
    }

    return when (lineAnchor) {
        Cue.AnchorType.AnchorTypeMiddle -> VttLineAlign.Center
        Cue.AnchorType.AnchorTypeEnd -> VttLineAlign.End
        else -> VttLineAlign.Start
    }
}

private fun Cue.VerticalType?.toVttVertical(): VttVertical {
    return when (this) {
        Cue.VerticalType.VerticalTypeLeftToRight -> VttVertical.LeftToRight
        Cue.VerticalType.VerticalTypeRightToLeft -> VttVertical.RightToLeft
        else -> VttVertical.Unset
    }
}

private fun Layout.Alignment?.toVttAlign(): VttAlign {
    return when (this) {
        Layout.Alignment.ALIGN_NORMAL -> VttAlign.Start
        Layout.Alignment.ALIGN_OPPOSITE -> VttAlign.End
        else -> VttAlign.Center
    }
}

private fun Cue.AnchorType?.toVttPositionAlign(): VttPositionAlign {
    return when (this) {
        Cue.AnchorType.AnchorTypeMiddle -> VttPositionAlign.Center
        // Anchors map onto line-relative sides: End gives LineRight and Start gives LineLeft.
        Cue.AnchorType.AnchorTypeEnd -> VttPositionAlign.LineRight
        Cue.AnchorType.AnchorTypeStart -> VttPositionAlign.LineLeft
        else -> VttPositionAlign.Auto
    }
}
