/*
 * Renders the videos list from a TokenExchangeCallback state. A non-null error shows an error view
 * with retry. Otherwise a themed, padded swipe-refresh wraps either an empty view or the match
 * list. Padded is the entry point and calls Content inside the refresh's box scope. Refresh,
 * load-more and retry all wrap the single onRetry callback and call it with Unit, and onRetry is
 * also handed to the item content.
 */
package videos.featured

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxScope
import components.EmptyView
import components.MatchList
import items.MatchItemContent
import theme.AppColors
import widgets.ErrorView
import widgets.NrlSwipeRefresh

class VideosSwipeRefreshContent(private val state: TokenExchangeCallback, private val onRetry: (Unit) -> Unit) {
    @Composable
    fun BoxScope.Content() {
        // The empty view appears only after loading has finished with no heroes. While loading,
        // the list is still built, so MatchList receives isLoading even when it has no items.
        if (!state.isLoading && state.heroList.isEmpty()) {
            EmptyView(backgroundColor = if (isSystemInDarkTheme()) AppColors.darkBackground else AppColors.lightBackground)
        } else {
            val modifier = e_2.c(Modifier, 1f)
            val isLoading = state.isLoading
            val isRefreshing = state.isRefreshing
            val selectedIndex = state.selectedIndex
            val items = state.heroList
            val arrangement = Arrangement.spacedBy(8.dp)
            val loadingContent = VideosMatchesSlots.loadingContent
            val emptyContent = VideosMatchesSlots.emptyContent
            val key = PositionGroup.instance
            // Keying remember on onRetry keeps the same lambda across recompositions until onRetry
            // changes, so MatchList is not handed a new callback each time.
            val onLoadMore = remember(onRetry) { { onRetry(Unit) } }
            MatchList(
                selectedIndex,
                items,
                modifier,
                reverseLayout = false,
                isLoading = isLoading,
                isRefreshing = isRefreshing,
                verticalArrangement = arrangement,
                loadingContent = loadingContent,
                emptyContent = emptyContent,
                key = key,
                onLoadMore = onLoadMore,
                itemContent = MatchItemContent(1, onRetry)
            )
        }
    }

    @Composable
    fun Padded(padding: PaddingValues) {
        val error = state.error
        // A non-null error replaces the whole refresh layout, whatever isLoading holds.
        if (error == null) {
            val modifier = e_2.c(
                Modifier.background(if (isSystemInDarkTheme()) AppColors.darkBackground else AppColors.lightBackground),
                1f
            ).padding(padding)
            val isLoading = state.isLoading
            val onRefresh = remember(onRetry) { { onRetry(Unit) } }
            // The refresh indicator follows isLoading. isRefreshing is passed only to the list.
            NrlSwipeRefresh(isLoading, onRefresh, modifier) { Content() }
        } else {
            val onRetryClick = remember(onRetry) { { onRetry(Unit) } }
            ErrorView(error, onRetry = onRetryClick)
        }
    }
}
