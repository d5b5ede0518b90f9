/*
 * Builds the analytics bundle for saving the ladder's table columns. Nine fixed Ladder fields come
 * first, then one numbered key for each selected column, in list order.
 */
package app.analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

data class LadderSelectColumns(
    val liveLadderOn: Boolean,
    val compName: String?,
    val seasonId: Long?,
    val columns: List<String>,
) : MapEvent() {

    override fun toBundle(): Bundle {
        val basePairs = mutableListOf<Pair<String, Any?>>(
            Pair("click_type", "filter_click"),
            Pair("sub_type", "table column filter"),
            Pair("click_text", "Saved"),
            Pair("component_name", "Ladder"),
            Pair("module_name", "Ladder Table"),
            Pair("outbound", "false"),
            Pair("competition", compName),
            Pair("season", seasonId),
            Pair("live_ladder", liveLadderOn.toString())
        )

        // For example, columns ["P", "W"] gives filter_selection_0=P and filter_selection_1=W; an
        // empty list adds no keys.
        val columnPairs = columns.mapIndexed { i, col ->
            Pair("filter_selection_$i", col)
        }
        // The cast lets the String-valued pairs be appended to the list typed Pair<String, Any?>.
        basePairs += (columnPairs.toList() as Collection<Pair<String, String>>)

        // The list is spread into bundleOf's vararg, so a later duplicate key would overwrite an
        // earlier one.
        return bundleOf(*basePairs.toTypedArray())
    }
}
