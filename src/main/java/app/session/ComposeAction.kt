/*
 * Deferred Compose call of arity two: invoke ignores its int argument and picks one of two
 * scoped-content functions by item1, passing the stored fields and the composer.
 */
package app.session

import app.sections.ComposeSections
import app.util2.AppUtils
import b0.c1_2
import androidx.compose.foundation.layout.BoxScope
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class ComposeAction(

    @JvmField val receiver: BoxScope,
    @JvmField val content: c1_2,
    @JvmField val flags: (Any?) -> Unit,
    @JvmField val changed: Int,
    @JvmField val item1: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {

        when (item1) {

            0 -> {
                // changed or 1 forces the lowest bit on, so 6 becomes 7 before i_2.g1 receives it.
                ComposeSections.ScopedContent(receiver, content, flags, composer, i_2.g1(changed or 1))
            }

            else -> {
                AppUtils.ScopedListContent(receiver, content, flags, composer, i_2.g1(changed or 1))
            }
        }
    }
}
