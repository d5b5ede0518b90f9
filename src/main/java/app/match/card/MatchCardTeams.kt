package app.match.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A match card's teams row, as the preview and the card bodies call it: the home team (name and ladder position),
 * the scores once play has started (none while [hideScores]), what [mode] tells (kick-off time and days to go, the
 * state and clock, the result) and the away team.
 */
@Composable
fun MatchCard(home: Team, away: Team, mode: MatchPhase, homeScore: Int? = null, awayScore: Int? = null, hideScores: Boolean = false) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        TeamColumn(home, Modifier.weight(1f))
        if (!hideScores && homeScore != null) Text(homeScore.toString(), style = MaterialTheme.typography.headlineMedium)
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            when (mode) {
                is Pre -> { Text(mode.time); Text(mode.day, style = MaterialTheme.typography.labelSmall) }
                // The clock of a live match in minutes and seconds, e.g. 2465 gives "41:05".
                is Live -> { Text(mode.state); mode.time?.let { Text("%d:%02d".format(it / 60, it % 60), style = MaterialTheme.typography.labelSmall) } }
                is Post -> Text(mode.state)
            }
        }
        if (!hideScores && awayScore != null) Text(awayScore.toString(), style = MaterialTheme.typography.headlineMedium)
        TeamColumn(away, Modifier.weight(1f))
    }
}

@Composable
private fun TeamColumn(team: Team, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(team.name, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleSmall)
        team.position?.let { Text(it, style = MaterialTheme.typography.labelSmall) }
    }
}
