package app.garremex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.garremex.stats.StatComparison
import app.ui3.StatComparisonRow
import java.util.Locale

object MatchListItem {
    /**
     * The returned lambda is indexed, so index must be within stats. Locale.ROOT keeps the
     * uppercase stat name the same in every device locale, e.g. no Turkish dotted I. The spoken
     * summary separates the name and home summary with a comma.
     */
    fun content(
        stats: List<StatComparison>,
        homeColor: Color,
        awayColor: Color,
        homeLabel: String,
        awayLabel: String,
        modifier: Modifier,
        isLoading: Boolean,
    ): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val stat = stats[index]
        if (index != 0) {
            // The gap goes only between rows, so the first row has no space above it.
            Spacer(Modifier.height(20.dp))
        }

        val statName = stat.name.resolve().uppercase(Locale.ROOT)
        // Spoken description read by accessibility services instead of the row's visuals
        val readableSummary =
            "${stat.name.resolve()}, ${stat.homeSummary.resolve()}, ${stat.homeValueText.resolve()}." +
                "${stat.awaySummary.resolve()}, ${stat.awayValueText.resolve()}"
        StatComparisonRow(
            stat.homeValue,
            stat.awayValue,
            homeColor,
            awayColor,
            homeLabel,
            awayLabel,
            statName,
            stat.homeEntries,
            stat.awayEntries,
            modifier,
            stat.homeText,
            stat.awayText,
            isLoading = isLoading,
            contentDescription = readableSummary,
        )
    }
}
