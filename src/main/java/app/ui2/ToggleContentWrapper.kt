/*
 * Calls AppUtils.showTabTitleText with the stored variant when invoked with a Composer, and
 * ignores the changed argument it receives.
 */
package app.ui2

import androidx.compose.runtime.Composer
import app.compose.ComposeUtils
import app.util2.AppUtils

/**
 * Re-runs [AppUtils.showTabTitleText] with updated changed flags.
 */
class ToggleContentWrapper(
    private val variant: Int,
    private val changedFlags: Int
) : kotlin.jvm.functions.Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Sets the lowest bit of the stored flags before passing them through
        // ComposeUtils.updateChangedFlags.
        AppUtils.showTabTitleText(
            variant,
            composer,
            ComposeUtils.updateChangedFlags(changedFlags or 0x1)
        )
    }
}
