/*
 * Adds three lazy-list items in a fixed order: the ladder header for target, a 10 dp gap, then the
 * ladder body. The body receives every remaining parameter unchanged.
 */
package app.ladder

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.screens2.BottomSheetScope
import sizing.LadderSize

fun LazyListScope.LadderColumnContent(
    target: BottomSheetScope,
    showPlaceholder: Boolean,
    size: LadderSize,
    onRetry: () -> Unit,
    minHeight: Int,
    maxHeight: Int,
    onNavigateChatroom: () -> Unit,
    onRegisterClick: () -> Unit,
) {
    // Kind 0 makes ActionItemBody show ComposeSections.LadderHeader rather than the AppUtils live
    // header.
    item { ActionItemBody(target = target, kind = 0) }
    item { Spacer(modifier = Modifier.height(10.dp)) }
    item {
        LadderContentItem(
            showPlaceholder = showPlaceholder,
            size = size,
            onRetry = onRetry,
            minHeight = minHeight,
            maxHeight = maxHeight,
            onNavigateChatroom = onNavigateChatroom,
            onRegisterClick = onRegisterClick,
        )
    }
}
