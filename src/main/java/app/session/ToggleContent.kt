/*
 * Defers a ToggleRow call in a RowScope with the captured label, start flag, cap, end and changed
 * values; invoke ignores its int argument and ORs 1 into changed, turning 0 into 1.
 */
package app.session

import app.sections.ComposeSections
import app.widget.ToggleItem
import androidx.compose.foundation.layout.RowScope
import jb.i_2
import kotlin.jvm.internal.Lambda
import app.article.ui.l_2

class ToggleContent(

    @JvmField val receiver: RowScope,
    @JvmField val label: ToggleItem,
    @JvmField val start: Boolean,
    @JvmField val cap: Float,
    @JvmField val end: Long,
    @JvmField val changed: Int

) : Lambda<Unit>(2), Function2<l_2, Int, Unit> {

    override fun invoke(composer: l_2, ignored: Int) {
        ComposeSections.ToggleRow(receiver, label, start, cap, end, composer, i_2.g1(changed or 1))
    }
}
