package strings

import app.model.MatchTab
import com.symetia.nrl.R

/** The title of a match centre tab. */
fun tabTitleRes(tab: MatchTab): Int = when (tab) {
    MatchTab.Summary -> R.string.summary
    MatchTab.Latest -> R.string.latest
    MatchTab.PlayByPlay -> R.string.play_by_play
    MatchTab.TeamLists -> R.string.team_lists
    MatchTab.TeamStats -> R.string.team_stats
    MatchTab.PlayerStats -> R.string.player_stats
}
