/*
 * Adapts three composable entry points to a single composer-and-changed callback shape. The kind
 * selects which one receives both suppliers, the composer and the recomputed flags.
 */
package app.article.screen

import app.util2.AppUtils
import components.ComposeSections
import components.ComposeUtils

class ComposableAction(
    val block: () -> Any?,
    val arg: () -> Any?,
    val flags: Int,
    val kind: Int,
) : (t0.l_2, Int) -> Unit {
    override fun invoke(composer: t0.l_2, changed: Int) {
        // The result depends only on the stored flags with bit 0 forced on. The changed argument
        // passed to invoke is never read.
        val updated = ComposeUtils.updateChangedFlags(flags or 1)
        when (kind) {
            0 -> x7.n_2.Y(block, arg, composer, updated)
            1 -> ComposeSections.Section(block, arg, composer, updated)
            else -> AppUtils.PermissionDialog(block, arg, composer, updated)
        }
    }
}
