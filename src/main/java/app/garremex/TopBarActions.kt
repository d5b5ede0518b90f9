/*
 * Holds a back icon for top bars and two lookups of a player by id in a Match2's players list.
 */
package app.garremex

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Match2
import app.model.PlayerSummary
import com.symetia.nrl.R

object TopBarActions {
    /**
     * Carries a localised description, so the back button is announced.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.cd_back),
            modifier = Modifier.size(24.dp),
        )
    }

    /**
     * Returns the first player with a matching id, or null when none matches.
     */
    val findPlayer: (Long, Match2) -> PlayerSummary? = { playerId, team ->
        team.players.find { it.id == playerId }
    }

    val findPlayerInTeam: (Long, Match2) -> PlayerSummary? = { playerId, team ->
        team.players.find { it.id == playerId }
    }
}
