package app.content

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.heroes.LatestForYouState
import app.model.ScheduledItem

/**
 * The rows of a list, by [kind]: 9 (the only one called, by SwipeRefreshLambda2) is the For You list, a row per news
 * item of the [state] (its title, the item's summary) that hands its item to [onClick] when tapped.
 */
class ListContentLambda(private val kind: Int, private val state: Any?, private val onClick: (Any?) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items((state as LatestForYouState).news) { item ->
            Text((item as ScheduledItem).summary, Modifier.fillMaxWidth().clickable { onClick(item) }.padding(16.dp))
        }
    }
}
