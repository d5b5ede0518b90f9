/*
 * A four-argument Compose callback used both for list rows and for pager pages. Variant 0 treats
 * the second argument as a ContentItem and draws it as a latest-list row from the LatestUiState.
 * Other variants treat the first argument as a PagerScope and the second as a page index. They
 * look up that page's leaderboard and draw its groups as an image list, together with the state's
 * loading flag. Variant 1 reads StatsPlayersState and draws through AbstractEncoder; the rest read
 * StatsTeamsState and draw through ComposeSections.
 */
package app.heroes

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import app.compose.lambdas.ComposeSections
import app.model.ContentItem
import app.model.Leaderboard
import app.state.UiState
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsTeamsState
import app.ui3.AbstractEncoder

class PagerLambda(
    private val pagingData: UiState,
    private val itemContent: (Any?) -> Unit,
    private val variant: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (variant) {
            0 -> ComposeSections.LatestListItem(
                pagingData as LatestUiState,
                p2 as ContentItem,
                itemContent,
                p3 as Composer,
                72
            )

            else -> renderPage(p1 as PagerScope, (p2 as Number).toInt(), p3 as Composer)
        }
    }

    fun renderPage(pager: PagerScope, index: Int, composer: Composer) {
        // Stays empty when the index is out of range or the leaderboard has no groups, so an empty
        // list is passed on.
        var names: List<Any?> = emptyList()
        when (variant) {
            1 -> {
                val state = pagingData as StatsPlayersState
                // getOrNull returns null for an index past the end; for example, index 3 of a
                // three-element list gives null.
                val group = state.leaderboards.getOrNull(index) as Leaderboard?
                group?.groups?.let { names = it }
                AbstractEncoder.ShowImageList(names, state.isLoading, itemContent, composer, 8)
            }

            else -> {
                val state = pagingData as StatsTeamsState
                val group = state.leaderboards.getOrNull(index) as Leaderboard?
                group?.groups?.let { names = it }
                ComposeSections.ShowImageList(names, state.isLoading, itemContent, composer, 8)
            }
        }
    }
}
