// Stand-in for an obfuscated class of Compose helpers (merged by R8): only the members that the code calls.
package jb

import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import t0.composeValue
import t0.l_2

object i_2 {
    /** painterResource(id) */
    @JvmStatic fun V0(id: Int, composer: l_2): Painter = composer.composeValue { painterResource(id) }

    /** updateChangedFlags (as the Compose runtime): a restarted group's "same" bits turned to "uncertain" */
    @JvmStatic fun g1(flags: Int): Int {
        val low = 0b0010_0100_1001_0010_0100_1001_0010_010
        val high = low shl 1
        val lowBits = flags and low
        val highBits = flags and high
        return (flags and (low or high).inv()) or (lowBits or (highBits shr 1)) or ((lowBits shl 1) and highBits)
    }
}
