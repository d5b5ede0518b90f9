/*
 * Builds a lazy-list item renderer that looks up the filter at the given index and draws it as a
 * selectable card.
 */
package app.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.LeaderboardFilterEntity
import app.ui3.selectableCardContent

typealias ListItemContent = @Composable LazyItemScope.(index: Int) -> Unit

fun ListItemContent1(
    items: List<LeaderboardFilterEntity>,
    selectedItem: LeaderboardFilterEntity?,
    showLogos: Boolean,
    onClick: (LeaderboardFilterEntity) -> Unit
): ListItemContent = { index ->
    val item = items[index]
    val selected = selectedItem?.value == item.value
    // Recreated only when the click callback changes
    val onItemClick = remember(onClick) {
        { entity: LeaderboardFilterEntity -> onClick(entity) }
    }
    selectableCardContent(
        item,
        selected,
        showLogos,
        onClick = onItemClick
    )
}
