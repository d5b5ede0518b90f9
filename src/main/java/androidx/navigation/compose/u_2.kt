/*
 * Redraws AppUtils.NavHostWithRoute with the key holder, id, modifier, alignment, label and five
 * callbacks stored when the object was built.
 */
package androidx.navigation.compose

import app.article.ui.Composer
import app.layout.LayoutAlignment
import app.layout.LayoutModifier
import app.navigation.KeyHolder
import app.ui.ComposeUtils
import app.util2.AppUtils
import kotlin.jvm.internal.Lambda

class u_2(
    val keyHolder: KeyHolder,
    val id: String,
    val modifier: LayoutModifier,
    val alignment: LayoutAlignment,
    val label: String,
    val onA: (Any?) -> Any?,
    val onB: (Any?) -> Any?,
    val onC: (Any?) -> Any?,
    val onD: (Any?) -> Any?,
    val onE: (Any?) -> Any?,
    val flagsA: Int,
    val flagsB: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {
    /**
     * The changed argument is cast but not used. flagsA with its lowest bit set goes through
     * updateChangedFlags, flagsB is passed as is, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        AppUtils.NavHostWithRoute(
            keyHolder, id, modifier, alignment, label, onA, onB, onC, onD, onE, composer,
            ComposeUtils.updateChangedFlags(flagsA or 1), flagsB
        )
        return Unit
    }
}
