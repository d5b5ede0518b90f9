package ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.actions.HideScoresDuration
import app.actions.HideScoresState
import app.actions.OnDurationChange
import app.actions.OnHideScoresToggle
import app.model.PlayerSummary
import com.symetia.nrl.R
import t0.compose
import t0.l_2

/**
 * Screens of the More and stats parts, as their restart lambdas call them: the composer (a real Composer or its
 * stand-in) and the changed mask come by hand; the real composables below do their own skipping.
 */
object ScreenParts {
    /**
     * The hide-scores setting: a switch that hides the scores (sends OnHideScoresToggle) and, while they are hidden,
     * one row per HideScoresDuration to say for how long (sends OnDurationChange).
     */
    @JvmStatic
    fun HideScoresScreen(state: HideScoresState, onEvent: (Any?) -> Unit, composer: Any, changed: Int) =
        l_2.any(composer).compose { HideScores(state, onEvent) }

    @Composable
    private fun HideScores(state: HideScoresState, onEvent: (Any?) -> Unit) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Row(
                Modifier.fillMaxWidth().toggleable(state.isHideScores, role = Role.Switch) { onEvent(OnHideScoresToggle(it)) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.more_hide_score), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                Switch(checked = state.isHideScores, onCheckedChange = null)
            }
            if (state.isHideScores) {
                for (duration in HideScoresDuration.entries) {
                    val onClick = { onEvent(OnDurationChange(duration)) }
                    app.screens2.ComposeUtils.HideScoresDurationRow(this, duration, duration == state.duration, onClick, currentComposer, 0)
                }
            }
        }
    }

    /** A player of a team list: number, name and position; a tap hands the player to [onClick]. */
    @JvmStatic
    fun PlayerSummaryItem(player: PlayerSummary, onClick: (Any?) -> Unit, composer: Any, changed: Int) = l_2.any(composer).compose {
        Row(Modifier.fillMaxWidth().clickable { onClick(player) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text(player.number.toString(), Modifier.padding(end = 12.dp), style = MaterialTheme.typography.labelLarge)
            Column(Modifier.weight(1f)) {
                Text("${player.firstName} ${player.lastName}", style = MaterialTheme.typography.bodyLarge)
                Text(player.position, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
