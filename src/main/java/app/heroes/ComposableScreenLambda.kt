/*
 * Restarts ComposeSections.FeaturedScreen during recomposition, passing the captured state,
 * options and startNode along with the supplied Composer.
 */
package app.heroes

import androidx.compose.runtime.Composer
import app.compose.ComposeSections
import app.compose.ComposeUtils
import f0.i0_2
import kotlin.jvm.internal.Lambda

class ComposableScreenLambda(
    private val state: LatestFeaturedState?,
    private val options: i0_2?,
    private val startNode: Function1<Any,Any?>?,
    private val flags: Int,
    private val mode: Int,
) : Lambda<Any?>(2), Function2<Any?,Any?,Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val _composer = p1 as Composer
        @Suppress("UNUSED_VARIABLE")
        val changed = (p2 as Number).toInt()
        when (mode) {
            // Both mode branches are identical, and each passes the stored flags with bit 0x1 set
            // through updateChangedFlags. For example, 0x2 becomes 0x3.
            0 -> ComposeSections.FeaturedScreen(state, options,startNode,_composer, ComposeUtils.updateChangedFlags(flags or 0x1))
            else -> ComposeSections.FeaturedScreen(state,options,startNode ,_composer, ComposeUtils.updateChangedFlags(flags or 0x1))
        }
        return kotlin.Unit
    }
}
