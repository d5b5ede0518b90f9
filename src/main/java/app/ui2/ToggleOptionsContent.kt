/*
 * Holds every argument for AppUtils.ShowLiveLadderTutorial and repeats the call when invoked with
 * a Composer, ignoring the changed value it receives.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.compose.ComposeUtils
import app.util2.AppUtils

/**
 * Re-runs [AppUtils.ShowLiveLadderTutorial] with updated changed flags.
 */
class ToggleOptionsContent(
    private val checked: Boolean,
    private val rows: Int,
    private val columns: Int,
    private val spacing: Int,
    private val content: kotlin.jvm.functions.Function0<Unit>,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Only changedFlags gets its lowest bit set and goes through updateChangedFlags.
        // defaultFlags and the other values, the content callback included, pass through unchanged
        // in their stored order.
        AppUtils.ShowLiveLadderTutorial(
            checked,
            rows,
            columns,
            spacing,
            content,
            composer,
            ComposeUtils.updateChangedFlags(changedFlags or 0x1),
            defaultFlags
        )
    }
}
