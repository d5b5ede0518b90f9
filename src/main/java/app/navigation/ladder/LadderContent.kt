package app.navigation.ladder

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import app.filter.SelectorContent
import app.ladder.screen.LadderItemsContent
import app.ladder.screen.OnTeamProfile
import app.ladder.screen.SelectCompetition
import app.ui.lifecycle.OnLifecycleEvent
import com.pl.nrl.ladder.screens.LadderViewModel

/**
 * The ladder tab: both routes show the ladder screen with its default arguments, a filter card per competition
 * (a tap picks it) and the ladder's team rows.
 */
object LadderContent {
    private val Ladder: @Composable (NavBackStackEntry) -> Unit = {
        val model: LadderViewModel = hiltViewModel()
        val state by model.state.collectAsState()
        val scroll = rememberScrollState()
        val theme = remember { mutableStateOf(false) }
        // The view model loads at the screen's lifecycle events, into its repository's ladder.
        OnLifecycleEvent(Lifecycle.Event.ON_START) { model.lifecycleEvents.tryEmit(Lifecycle.Event.ON_START) }
        val loaded by model.ladderRepository.ladder.collectAsState()
        LazyColumn {
            items(state.competitions.toList()) { competition ->
                SelectorContent(Modifier, "Competition" to competition.name, true, 0L, { model.dispatch(SelectCompetition(competition)) }, 0, 0)(t0.l_2.of(currentComposer), 0)
            }
            loaded?.let { ladder ->
                val rows = LadderItemsContent(ladder.positions, ladder, true, scroll, false, { position ->
                    ladder.positions.firstOrNull { it.position == position }?.let { model.dispatch(OnTeamProfile(it)) }
                }, state, theme)
                items(ladder.positions.size) { rows(this, it) }
            }
        }
    }
    val Main = Ladder
    val Competition = Ladder
}
