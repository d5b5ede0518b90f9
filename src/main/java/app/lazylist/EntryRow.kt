/*
 * Draws one home-versus-away statistic as a row in a lazy list. renderItem reads both values from
 * the Stat, uppercases its label and hands the values, display strings, two colours and two texts
 * to one of two comparison composables, chosen by the ordinal of the stat's type.
 */
package app.lazylist

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import charts.StatComparisonRow
import components.StatComparisonBar
import app.model.Stat

class EntryRow(
    val entry: Stat,
    val color1: Long,
    val color2: Long,
    val text1: String,
    val text2: String,
) {
    @Composable
    fun renderItem(item: LazyItemScope) {
        val homeValue = entry.homeValue
        val awayValue = entry.awayValue
        // Stat types with ordinals 2 and 4 use the row with a themed label colour
        when (entry.type.ordinal) {
            // The match is on position in the enum, so reordering its constants changes which
            // stats get the themed row.
            2, 4 -> {
                val labelColor = MaterialTheme.colorScheme.primary
                val label = entry.label.uppercase()
                // Both branches pass arguments in the same order with the same padding; only this
                // one adds the label colour as a final argument.
                StatComparisonRow(
                    homeValue.value,
                    awayValue.value,
                    color1,
                    color2,
                    text1,
                    text2,
                    label,
                    Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
                    homeValue.displayValue,
                    awayValue.displayValue,
                    labelColor,
                )
            }
            else -> {
                val label = entry.label.uppercase()
                StatComparisonBar(
                    homeValue.value,
                    awayValue.value,
                    color1,
                    color2,
                    text1,
                    text2,
                    label,
                    Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
                    homeValue.displayValue,
                    awayValue.displayValue,
                )
            }
        }
    }
}
