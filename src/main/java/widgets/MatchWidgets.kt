package widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.model.DetailedMatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import t0.ToStandIn
import t0.compose
import t0.l_2

/**
 * The parts of the match cards and the stats header, as their compiled callers call them: the composer (real or its
 * stand-in), the changed mask and the mask of the arguments left to their defaults come by hand (bit 2 is the
 * modifier where there is one after the first argument).
 */
object MatchWidgets {
    private fun Modifier?.orDefault(defaults: Int, bit: Int): Modifier = if (defaults and bit != 0 || this == null) Modifier else this

    /** A title style made bold (a player's name). */
    @JvmStatic fun emphasise(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.Bold)

    /** A title style made semi-bold (a prompt). */
    @JvmStatic fun highlight(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)

    /** The match's competition and venue. */
    @JvmStatic
    fun MatchHeader(match: DetailedMatch, modifier: Modifier?, composer: Any, changed: Int, defaults: Int) = l_2.any(composer).compose {
        Text("${match.competition.name} - ${match.venue}", modifier.orDefault(defaults, 2), style = MaterialTheme.typography.labelMedium)
    }

    @JvmStatic
    fun RoundTitle(title: String, modifier: Modifier?, composer: Any, changed: Int, defaults: Int) = l_2.any(composer).compose {
        Text(title, modifier.orDefault(defaults, 2), style = MaterialTheme.typography.labelSmall)
    }

    /**
     * The two teams and the score between them (left out when [hideScores]), bold when [highlighted]; [slot] is drawn
     * under them.
     */
    @JvmStatic
    fun MatchScore(
        match: DetailedMatch, hideScores: Boolean, highlighted: Boolean, modifier: Modifier?, slot: Any,
        composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        val weight = if (highlighted) FontWeight.Bold else FontWeight.Normal
        Column(modifier.orDefault(defaults, 8).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween) {
                Text(match.homeTeam.nickName, fontWeight = weight)
                if (!hideScores) Text("${match.homeTeam.score} - ${match.awayTeam.score}", fontWeight = weight)
                Text(match.awayTeam.nickName, fontWeight = weight)
            }
            ToStandIn(slot).invoke(currentComposer, 0)
        }
    }

    /** The teams' names side by side; a tap calls [onClick]. */
    @JvmStatic
    fun TeamNames(home: String, away: String, modifier: Modifier?, onClick: () -> Unit, composer: Any, changed: Int, defaults: Int) =
        l_2.any(composer).compose {
            Row(modifier.orDefault(defaults, 4).fillMaxWidth().clickable(onClick = onClick), Arrangement.SpaceBetween) {
                Text(home)
                Text(away)
            }
        }

    /** Where and when: venue, city and start time. */
    @JvmStatic
    fun MatchDetails(match: DetailedMatch, modifier: Modifier?, composer: Any, changed: Int, defaults: Int) = l_2.any(composer).compose {
        Column(modifier.orDefault(defaults, 2), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("${match.venue}, ${match.venueCity}", style = MaterialTheme.typography.bodySmall)
            Text(match.startTimeString ?: match.startTime.toString(), style = MaterialTheme.typography.bodySmall)
        }
    }

    /** The stats pages' tabs ([titles]: string ids, null ones left out); a tap scrolls [pagerState] to its page. */
    @JvmStatic
    fun StatsTabs(
        modifier: Modifier?, titles: List<Int?>, pagerState: PagerState, scope: CoroutineScope, composer: Any, changed: Int, defaults: Int,
    ) = l_2.any(composer).compose {
        TabRow(pagerState.currentPage, modifier.orDefault(defaults, 1)) {
            titles.filterNotNull().forEachIndexed { page, title ->
                Tab(pagerState.currentPage == page, { scope.launch { pagerState.animateScrollToPage(page) } }, text = { Text(stringResource(title)) })
            }
        }
    }
}
