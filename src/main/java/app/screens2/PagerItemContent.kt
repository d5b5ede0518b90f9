/*
 * Renders either a selectable stats list row or a group page from one shared, untyped item list;
 * kind and the render function called together decide what type each item must be.
 */
package app.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.app.StatTypeItem
import app.model.GroupEntity
import app.model.StatsMetaEntity
import app.stats.display.StatType
import app.stats.ui.GroupPage
import app.stats.ui.StatsMetaItem

public class PagerItemContent(items: List<Any?>, selectedItems: SnapshotStateList<Any?>, onClick: (Any?) -> Unit, kind: Int) {
    @Composable
    public fun LazyItemScope.renderItem(index: Int) {
        // Kind 0 treats items as StatsMetaEntity and any other kind as StatType; a row counts as
        // selected when some entry in selectedItems has the same name, so matching is by name, not
        // by instance.
        if (this@PagerItemContent._kind == 0) {
            val item = this@PagerItemContent._items[index] as StatsMetaEntity
            StatsMetaItem(item, this@PagerItemContent._selectedItems.any({ (it as StatsMetaEntity).name == item.name }), this@PagerItemContent._onClick)
        } else {
            val item = this@PagerItemContent._items[index] as StatType
            StatTypeItem(item, this@PagerItemContent._selectedItems.any({ (it as StatType).name == item.name }), this@PagerItemContent._onClick)
        }
    }

    @Composable
    public fun PagerScope.renderPage(page: Int) {
        // The pager path casts each page's item to GroupEntity and hands the whole selection list
        // and click handler to that page.
        val group = this@PagerItemContent._items[page] as GroupEntity
        GroupPage(group, this@PagerItemContent._selectedItems, this@PagerItemContent._onClick)
    }

    private val _items: List<Any?> = items
    private val _selectedItems: SnapshotStateList<Any?> = selectedItems
    private val _onClick: (Any?) -> Unit = onClick
    private val _kind: Int = kind
}
