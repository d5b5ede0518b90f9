package gameday

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gameday.state.GameDayState
import com.pl.nrl.game_day.GameDayActivity
import com.pl.nrl.game_day.GameDayViewModel

/** The game day pages: the game day's name, the page shown, and previous, next and close. */
@Composable
fun GameDayContent(activity: GameDayActivity, viewModel: GameDayViewModel) {
    val state by viewModel.getStateFlow().collectAsState()
    val gameDay = state as GameDayState
    LaunchedEffect(viewModel) {
        viewModel.actionFlow.collect { effect ->
            when (effect) {
                GameDayEffect.Finish, GameDayEffect.Close -> activity.finish()
                is GameDayEffect.ScrollToPage -> (viewModel.currentState as GameDayState).pages.getOrNull(effect.page)
                    ?.let { viewModel.dispatch(GameDayEvent.PageChanged(it)) }
                else -> Unit
            }
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(gameDay.gameDay?.name ?: "", style = MaterialTheme.typography.headlineSmall)
        Text(gameDay.tab.name)
        Row {
            Button(onClick = { viewModel.dispatch(GameDayEvent.PreviousClicked) }) { Text("Previous") }
            Button(onClick = { viewModel.dispatch(GameDayEvent.NextClicked) }) { Text("Next") }
            Button(onClick = { viewModel.dispatch(GameDayEvent.CloseClicked) }) { Text("Close") }
        }
    }
}
