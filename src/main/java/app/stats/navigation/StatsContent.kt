package app.stats.navigation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.stats.screens.StatsPlayerDetailsState
import app.stats.screens.StatsPlayersState
import app.stats.screens.StatsTeamDetailsState
import com.pl.nrl.stats.screens.StatsPlayerDetailsViewModel
import com.pl.nrl.stats.screens.StatsPlayersViewModel
import com.pl.nrl.stats.screens.StatsTeamDetailsViewModel

/** The stats tab's screens: the player leaderboards, a player stat's and a team stat's details. */
object StatsContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val model: StatsPlayersViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        LazyColumn { items((state as StatsPlayersState).leaderboards) { Text("${it.firstName} ${it.lastName} ${it.value}") } }
    }
    val Detail: @Composable (NavBackStackEntry) -> Unit = {
        val model: StatsPlayerDetailsViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        Text((state as StatsPlayerDetailsState).title)
    }
    val Compare: @Composable (NavBackStackEntry) -> Unit = {
        val model: StatsTeamDetailsViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        Text((state as StatsTeamDetailsState).title)
    }
}
