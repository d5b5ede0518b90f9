/*
 * Forwards its stored values, the composer and the updated flags to gm.b_2.O as a two-argument
 * composable body.
 */
package app.filter

import androidx.compose.material3.t4_2
import app.model.Competition
import jb.ComposeUtils

class TeamFilterContent(
    val contentColor: Competition?,
    val iconSize: () -> Unit,
    val onClear: () -> Unit,
    val trailingContent: t4_2,
    val iconRes: h1.l_2,
    val title: h1.l_2,
    val iconTint: h1.l_2,
    val defaultFlags: Int
) : Function2<t0.l_2, Int, Unit> {

    override operator fun invoke(composer: t0.l_2, changed: Int) {
        // The flags come from defaultFlags with bit 1 set, not from the changed argument.
        val updatedFlags = ComposeUtils.updateChangedFlags(defaultFlags or 1)
        gm.b_2.O(
            contentColor,
            iconSize,
            onClear,
            trailingContent,
            iconRes,
            title,
            iconTint,
            composer,
            updatedFlags
        )
    }
}
