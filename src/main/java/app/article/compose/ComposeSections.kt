package app.article.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import data.result.StatsError

/** The article page's error and refresh parts: the same as the lists' (ui.sections.ComposeSections). */
object ComposeSections {
    @JvmStatic
    fun ErrorView(
        error: StatsError, modifier: Modifier?, color: Long, style: TextStyle?, onRetry: () -> Unit,
        composer: Any, changed: Int, defaults: Int,
    ) = ui.sections.ComposeSections.ErrorView(error, modifier, color, style, onRetry, composer, changed, defaults)

    @JvmStatic
    fun SwipeRefresh(
        refreshing: Boolean, onRefresh: (() -> Unit)?, modifier: Modifier, swipeEnabled: Boolean, content: Any,
        composer: Any, changed: Int, defaults: Int,
    ) = ui.sections.ComposeSections.NrlSwipeRefresh(refreshing, onRefresh, modifier, swipeEnabled, content, composer, changed, defaults)
}
