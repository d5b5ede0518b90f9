/*
 * Wraps the arguments for one option row as a two-argument composable lambda that, when invoked
 * with a Composer, draws the row through DeeplinkScreens.drawOptionRow.
 */
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.animation.ComposeUtils
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class MoreSectionContent(
    val modifier: Modifier,
    val title: String,
    val description: String,
    val link: String,
    val iconRes: Int,
    val enabled: Boolean,
    val visible: Boolean,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Sets the lowest bit of the stored changed flags before passing them through
        // ComposeUtils.updateChangedFlags; the default flags pass through unchanged.
        DeeplinkScreens.drawOptionRow(
            modifier, title,description,link,iconRes,enabled,visible,onClick,
            p1, ComposeUtils.updateChangedFlags(
                changedFlags.or(1)
            ), defaultFlags
        )
    }
}
