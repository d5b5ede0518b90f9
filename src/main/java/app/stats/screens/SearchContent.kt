/*
 * Draws one small composable, chosen by a fixed id. The companion holds seven ready-made
 * composable lambdas that build an instance with ids 0 to 6 and call Content. Ids 0 to 2 use the
 * theme's onSurfaceVariant colour. Ids 3 and 4 keep the default tint and add padding instead.
 */
package app.stats.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.symetia.nrl.R

class SearchContentLambda(private val id: Int) {
    @Composable
    fun Content() {
        // An id outside 0 to 6 matches no branch, so nothing is drawn.
        when (id) {
            0 -> {
                Text(
                    text = stringResource(R.string.match_ups_players_search_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            1 -> {
                // contentDescription is null, so accessibility services get no label for this
                // icon.
                Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            2 -> {
                Icon(imageVector = nh.a.p0(), contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            3 -> {
                Icon(imageVector = SettingsIcon, contentDescription = null, modifier = Modifier.padding(20.dp))
            }
            4 -> {
                Icon(imageVector = nh.a.p0(), contentDescription = null, modifier = Modifier.padding(4.dp))
            }
            // Ids 5 and 6 emit nothing, so SEARCH_EMPTY and SEARCH_DEFAULT render as empty
            // content.
            5 -> {
            }
            6 -> {
            }
        }
    }

    /**
     * Each lambda is created once with the companion, but it builds a new SearchContentLambda
     * every time it is invoked.
     */
    companion object {
        val SEARCH_FIELD: @Composable () -> Unit = { SearchContentLambda(0).Content() }
        val SEARCH_ICON: @Composable () -> Unit = { SearchContentLambda(1).Content() }
        val SEARCH_ROW: @Composable () -> Unit = { SearchContentLambda(2).Content() }
        val SEARCH_SPACER: @Composable () -> Unit = { SearchContentLambda(3).Content() }
        val SEARCH_SMALL_SPACER: @Composable () -> Unit = { SearchContentLambda(4).Content() }
        val SEARCH_EMPTY: @Composable () -> Unit = { SearchContentLambda(5).Content() }
        val SEARCH_DEFAULT: @Composable () -> Unit = { SearchContentLambda(6).Content() }
    }
}
