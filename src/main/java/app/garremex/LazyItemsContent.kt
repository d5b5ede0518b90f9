/*
 * Renders one row of a lazy stat list in one of two layouts, chosen by a variant fixed at
 * construction. The two public constructors pack different data into the same three untyped
 * fields. invoke casts those fields back according to the variant, so items must hold Stat objects
 * for variant 0 and FeedEntry objects otherwise.
 */
package app.garremex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.d0_2
import androidx.compose.material3.x4_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.MatchInfo
import app.model.FeedEntry
import app.model.Stat
import app.model.TeamStats

/**
 * Item content for the stat lists; [variant] 0 renders stat comparison rows,
 * any other value renders team stat rows looked up by entry.
 */
class LazyItemsContent private constructor(
    val variant: Int,
    val items: List<*>,
    val primaryColor: Long,
    val secondaryColor: Long,
    val lookup: Any?,
    val firstText: Any?,
    val secondText: Any?,
) {

    /**
     * Variant 0: lookup holds the isHighlightedStat reference, and firstText and secondText hold
     * the home and away names that label either layout.
     */
    constructor(items: List<*>, primaryColor: Long, secondaryColor: Long, homeName: String, awayName: String) :
        this(0, items, primaryColor, secondaryColor, ::isHighlightedStat, homeName, awayName)

    /**
     * Variant 1: lookup, firstText and secondText hold the home TeamStats, the away TeamStats and
     * the MatchInfo, in that order; either TeamStats may be null.
     */
    constructor(
        items: List<*>,
        homeStats: TeamStats?,
        awayStats: TeamStats?,
        primaryColor: Long,
        secondaryColor: Long,
        match: MatchInfo,
    ) : this(1, items, primaryColor, secondaryColor, homeStats, awayStats, match)

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        when (variant) {
            0 -> {
                // An element of the wrong type throws ClassCastException during composition.
                val item = items[index] as Stat
                // True picks MatchStatRow, which also receives an onSurface color; false picks the
                // plain StatRow.
                val isLeader = (lookup as (Stat) -> Boolean)(item)
                val homeValue = item.homeTeam
                val awayValue = item.awayTeam
                val title = item.title.uppercase()
                val modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)
                if (isLeader) {
                    MatchStatRow(
                        home = homeValue.value,
                        away = awayValue.value,
                        homeC = primaryColor,
                        awayC = secondaryColor,
                        homeN = firstText as String,
                        awayN = secondText as String,
                        stat = title,
                        modifier = modifier,
                        homeDisplay = homeValue.displayValue,
                        awayDisplay = awayValue.displayValue,
                        onSurface = d0_2.a_3.current.a()
                    )
                } else {
                    StatRow(
                        home = homeValue.value,
                        away = awayValue.value,
                        homeC = primaryColor,
                        awayC = secondaryColor,
                        homeN = firstText as String,
                        awayN = secondText as String,
                        stat = title,
                        modifier = modifier,
                        homeDisplay = homeValue.displayValue,
                        awayDisplay = awayValue.displayValue
                    )
                }
            }
            else -> {
                // The value is looked up by entry.title, while the row label below is built from
                // entry.type.
                val entry = items[index] as FeedEntry
                // A missing or unreadable value shows as 0
                val first: Number = try {
                    (lookup as TeamStats?)?.let { statValueFor(it, entry.title) as Number? } ?: 0
                } catch (e: Exception) {
                    // Exceptions from statValueFor or from casting its result to Number end here,
                    // so one unreadable stat cannot break the list.
                    0
                }
                val second: Number = try {
                    (firstText as TeamStats?)?.let { statValueFor(it, entry.title) as Number? } ?: 0
                } catch (e: Exception) {
                    0
                }
                // Supplies only the side labels; a null team name becomes an empty label.
                val match = secondText as MatchInfo
                StatRow(
                    home = first,
                    away = second,
                    homeC = primaryColor,
                    awayC = secondaryColor,
                    homeN = match.homeName ?: "",
                    awayN = match.awayName ?: "",
                    stat = entry.type.uppercase(),
                    spacing = 4.dp,
                    labelStyle = statRowLabelStyle(x4_2.a.current.o).copy(letterSpacing = e2.m_2.Q(1.25)),
                    valueStyle = x4_2.a.current.j
                )
            }
        }
    }
}
