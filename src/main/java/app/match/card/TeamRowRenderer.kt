/*
 * Stores the home and away teams, their nullable scores, the match mode and three display flags,
 * and on invoke replays HandleAuthIntentContinuation.MatchTeamsRow with them and the given
 * Composer.
 */
package app.match.card

import androidx.compose.runtime.Composer
import app.auth.HandleAuthIntentContinuation
import app.compose.ComposeUtils
import app.mode.MatchMode

class TeamRowRenderer(
    val homeTeam: Team,
    val awayTeam: Team,
    val matchMode: MatchMode,
    val homeTeamScore: Int?,
    val awayTeamScore: Int?,
    val hideScores: Boolean,
    val enabled: Boolean,
    val showScores: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // The stored flags have bit 0 forced on, so 2 becomes 3, before passing through
        // updateChangedFlags; the invoke argument is ignored.
        val changed = changedFlags or 1
        HandleAuthIntentContinuation.MatchTeamsRow(
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            matchMode = matchMode,
            homeTeamScore = homeTeamScore,
            awayTeamScore = awayTeamScore,
            hideScores = hideScores,
            enabled = enabled,
            showScores = showScores,
            composer = composer,
            changed = ComposeUtils.updateChangedFlags(changed),
            default = defaultFlags
        )
    }
}
