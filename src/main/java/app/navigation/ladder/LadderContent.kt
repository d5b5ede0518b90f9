package app.navigation.ladder

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.pl.nrl.ladder.screens.LadderViewModel

/** The ladder tab: both routes show the ladder screen with its default arguments, its competitions and the ladder's teams. */
object LadderContent {
    private val Ladder: @Composable (NavBackStackEntry) -> Unit = {
        val model: LadderViewModel = hiltViewModel()
        val state by model.state.collectAsState()
        Column {
            state.competitions.forEach { Text(it.name) }
            state.selectedLadder?.positions?.forEach { Text(it.nickName) }
        }
    }
    val Main = Ladder
    val Competition = Ladder
}
