/*
 * Holds the arguments for one NewsList call so it can be run later as a composable; every kind
 * value, 0 or otherwise, renders the same NewsList.
 */
package app.lazylist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.DetailedMatch
import app.util2.NewsList

internal class ContentLambda(
    private val modifier: Modifier,
    private val items: List<*>,
    private val state: DetailedMatch,
    private val enabled: Boolean,
    private val onClick: (Any?) -> Unit,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> NewsList(modifier, items, state, enabled, onClick)
            else -> NewsList(modifier, items, state, enabled, onClick)
        }
    }
}
