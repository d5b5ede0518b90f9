/*
 * Maps the player's Cue onto a media3 Cue through its positional constructor, with no multi-row
 * alignment set.
 */
package com.bitmovin.player.core.subtitle

import android.graphics.Color
import com.bitmovin.player.api.media.subtitle.Cue

internal fun Cue.toCueData() = androidx.media3.common.text.Cue(
    text,
    textAlignment,
    null,
    image,
    line,
    lineType.value,
    lineAnchor.value,
    fractionalPosition,
    positionAnchor.value,
    Int.MIN_VALUE,
    -Float.MAX_VALUE,
    size,
    bitmapHeight,
    isWindowColorSet,
    if (isWindowColorSet) windowColor else Color.BLACK,
    Int.MIN_VALUE,
    0f,
)
