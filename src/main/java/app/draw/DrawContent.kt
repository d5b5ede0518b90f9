package app.draw

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.actions.ScreenLoaded
import com.pl.nrl.matches.screens.MatchesViewModel

/** The matches tab: the draw's competitions and the round shown. */
object DrawContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val model: MatchesViewModel = hiltViewModel()
        val state by model.state.collectAsState()
        LaunchedEffect(model) { model.dispatch(ScreenLoaded) }
        Column {
            state.competitions.forEach { Text(it.name) }
            Text(state.selectedRound?.title.orEmpty())
        }
    }
}
