/*
 * Suspending callback driven by visible. The first run sets visible and calls state.b with
 * HalfExpanded if state.b.b() contains that key, otherwise with Expanded. Later runs do nothing
 * unless state.c() reports Hidden.
 */
package app.screens2

import android.view.ViewGroup
import androidx.compose.ui.platform.h1_2
import kotlin.jvm.internal.Ref
import app.ui.util.d2_2
import app.ui.util.e2_2
import nk.e0_2
import androidx.compose.runtime.MutableState

class SheetHideSuspend(
    private val state: d2_2,
    private val group: ViewGroup,
    private val callback: h1_2,
    private val sheetState: Ref.ObjectRef<() -> Unit>,
    private val visible: MutableState<Boolean>
) : suspend (e0_2) -> Unit {
    override suspend fun invoke(scope: e0_2) {
        if (!visible.value) {
            visible.value = true
            state.b(if (!state.b.b().containsKey(e2_2.HalfExpanded)) e2_2.Expanded else e2_2.HalfExpanded)
        } else if (state.c() == e2_2.Hidden) {
            // The callback view is removed first, then group is removed from its parent if that
            // parent is a ViewGroup, and last the function in sheetState runs if one is set.
            group.removeView(callback)
            group.getParent().let { parent ->
                val viewGroup = parent as? ViewGroup
                viewGroup?.removeView(group)
            }
            sheetState.element?.invoke()
        }
    }
}
