/*
 * Renders the ladder body. When showPlaceholder is true it shows placeholder content with a retry
 * action. Otherwise it shows the ladder table sized by minHeight, size and maxHeight.
 */
package app.ladder

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.util2.AppUtils
import sizing.LadderSize
import ui.ComposeSections

@Composable
fun LazyItemScope.LadderContentItem(
    showPlaceholder: Boolean,
    size: LadderSize,
    onRetry: () -> Unit,
    minHeight: Int,
    maxHeight: Int,
    onNavigateChatroom: () -> Unit,
    onRegisterClick: () -> Unit,
) {
    if (showPlaceholder) {
        ComposeSections.PlaceholderContent(size, onRetry)
    } else {
        ComposeSections.LadderTable(minHeight, size, maxHeight, 16f, 16f)
        // The login and sign-up buttons appear only together with the table, never with the
        // placeholder.
        AppUtils.LoginSignupButtons(onNavigateChatroom, onRegisterClick, 12, true)
    }
}
