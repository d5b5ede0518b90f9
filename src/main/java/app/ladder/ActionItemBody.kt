/*
 * Picks the ladder header for a list item: kind 0 gives the ComposeSections header, and any other
 * value gives the AppUtils live-ladder header.
 */
package app.ladder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.screens2.BottomSheetScope
import app.util2.AppUtils
import ui.ComposeSections

@Composable
fun LazyItemScope.ActionItemBody(target: BottomSheetScope, kind: Int) {
    when (kind) {
        0 -> ComposeSections.LadderHeader(target)
        else -> AppUtils.showLiveLadderHeader(target)
    }
}
