/*
 * Converts a cast session's volume into a whole-number percentage for the player.
 */
package com.bitmovin.player.core.cast

import com.google.android.gms.cast.framework.CastSession
import kotlin.math.roundToInt

private fun CastSession.computeIntegerVolume(): Int {
    // For example, 0.456 scales to 45.6 and rounds to 46.
    return (this.volume * 100).roundToInt()
}

internal fun CastSession.getIntegerVolume(): Int {
    return computeIntegerVolume()
}
