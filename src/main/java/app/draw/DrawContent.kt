package app.draw

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.filter.RoundFilterCard
import app.filter.SelectorContent
import app.match.card.MatchCard
import app.match.card.cardMode
import app.match.card.Team
import app.model.MatchStatus
import app.model.RecentMatch
import app.model.stringRes
import app.ui.actions.CompetitionSelected
import app.ui.actions.DrawBanner
import app.ui.actions.DrawBye
import app.ui.actions.DrawItem
import app.ui.actions.DrawMatch
import app.ui.actions.LadderState
import app.ui.actions.PeltaVioState
import app.ui.actions.RoundHeader
import app.ui.actions.RoundSelected
import app.ui.actions.RoundsState
import app.ui.actions.ScreenLoaded
import com.pl.nrl.matches.screens.MatchesViewModel

/**
 * The matches tab: a filter card per competition (a tap picks it, as on the ladder), then the rows that the view model
 * builds through LeaderboardFilterMapper: one page a round shows the selected round's page under the round picker
 * (RoundFilterCard: previous, the round's name, next); a team's
 * rounds and State of Origin list every row. The banner row is left out: nothing in the tree says what it shows.
 */
object DrawContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val model: MatchesViewModel = hiltViewModel()
        val state by model.state.collectAsState()
        LaunchedEffect(model) { model.dispatch(ScreenLoaded) }
        LazyColumn {
            items(state.competitions.toList()) { competition ->
                SelectorContent(Modifier, "Competition" to competition.name, true, 0L, { model.dispatch(CompetitionSelected(competition)) }, 0, 0)(t0.l_2.of(currentComposer), 0)
            }
            val rows: List<DrawItem> = when (val shown = state.roundsState) {
                is PeltaVioState -> {
                    val page = state.rounds.indexOf(state.selectedRound).coerceAtLeast(0)
                    // The round picker: the page's round between previous and next (a tap selects the round beside it).
                    val rounds = state.rounds.toList()
                    if (rounds.isNotEmpty()) item {
                        Row { RoundFilterCard(true, page, rounds, { model.dispatch(RoundSelected(rounds[it])) })(b0.l1_2.a, t0.l_2.of(currentComposer), 0) }
                    }
                    shown.pages.getOrNull(page).orEmpty()
                }
                is RoundsState -> shown.rounds
                is LadderState -> shown.rounds
                else -> emptyList()
            }
            items(rows) { row ->
                when (row) {
                    is RoundHeader -> RoundTitle(row.title, Modifier.clickable { state.rounds.firstOrNull { it.id == row.roundId }?.let(row.onSelect) })
                    is DrawMatch -> MatchRow(row.match, state.isHidden)
                    is DrawBye -> Text(row.team.nickName, Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
                    DrawBanner -> Unit
                }
            }
        }
    }

    @Composable
    private fun RoundTitle(title: String, modifier: Modifier = Modifier) {
        Text(title, modifier.padding(16.dp).semantics { heading() }, style = MaterialTheme.typography.titleMedium)
    }

    /**
     * A match through the match card's teams row (no given code maps a RecentMatch to a whole card): its mode line as
     * MatchCardMapper makes it (cardMode; a RecentMatch has no game clock); scores once play has started, as the mapper has them.
     */
    @Composable
    private fun MatchRow(match: RecentMatch, hideScores: Boolean) {
        val context = LocalContext.current
        val label = stringResource(match.matchState.stringRes).toUpperCase(LocaleList.current)
        val mode = cardMode(context, match.matchMode, match.matchState, match.startTime, null) { label }
        val started = match.matchState != MatchStatus.Upcoming
        MatchCard(
            Team("", "", match.homeTeam.nickName), Team("", "", match.awayTeam.nickName), mode,
            match.homeTeam.score.takeIf { started }, match.awayTeam.score.takeIf { started }, hideScores,
        )
    }
}
