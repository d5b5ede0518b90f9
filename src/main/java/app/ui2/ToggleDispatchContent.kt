/*
 * Calls one of two AppUtils functions with the stored index and value when invoked with a
 * Composer, and does not use the incoming changed argument.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.compose.ComposeUtils
import app.util2.AppUtils

/**
 * Re-runs [AppUtils.LadderTutorial] or [AppUtils.RangeLabel], picked by [mode],
 * with updated changed flags.
 */
class ToggleDispatchContent(
    private val index: Int,
    private val value: Int,
    private val changedFlags: Int,
    private val mode: Int
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the flags, so 0x4 becomes 0x5, before calling updateChangedFlags.
        val updated = ComposeUtils.updateChangedFlags(changedFlags or 0x1)
        // Mode 0 picks LadderTutorial, and every other mode, negatives included, picks RangeLabel.
        when (mode) {
            0 -> AppUtils.LadderTutorial(index, composer, value, updated)
            else -> AppUtils.RangeLabel(index, composer, value, updated)
        }
    }
}
