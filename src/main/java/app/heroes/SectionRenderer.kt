/*
 * Draws a list of items in a layout chosen by kind, passing the items and the content callback
 * through unchanged.
 */
package app.heroes

import androidx.compose.runtime.Composable
import app.compose.ComposeSections
import app.util2.AppUtils

class SectionRenderer(
    private val kind: Int,
    private val items: List<Any>,
    private val content: (Any) -> Unit,
) {
    @Composable
    fun render() {
        // Kinds 0–1 give a list, 2–3 a grid, 4–5 a row and 6 a carousel; 7 or any other value,
        // negative included, gives the latest entity list.
        when (kind) {
            0 -> ComposeSections.ItemList(items, content)
            1 -> ComposeSections.ItemList(items, content)
            2 -> ComposeSections.ItemGrid(items, content)
            3 -> ComposeSections.ItemGrid(items, content)
            4 -> ComposeSections.ItemRow(items, content)
            5 -> ComposeSections.ItemRow(items, content)
            6 -> ComposeSections.ItemCarousel(items, content)
            7 -> AppUtils.LatestEntityList(items, content)
            else -> AppUtils.LatestEntityList(items, content)
        }
    }
}
