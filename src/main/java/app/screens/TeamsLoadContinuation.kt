/*
 * Fetches competitions and on success applies a kind-0 ScreenStateReducer as the TeamsState
 * update; a failed fetch leaves the state untouched.
 */
package app.screens

import com.pl.nrl.more.screens.notifications.TeamsViewModel
import data.result.Failure
import data.result.Success

@Suppress("UNCHECKED_CAST")
internal suspend fun TeamsViewModel.loadTeams() {
    when (val result = competitionRepository.getCompetitions(false)) {
        is Success -> setScreenState(ScreenStateReducer(0, result.data, this) as (TeamsState) -> TeamsState)
        is Failure -> {}
    }
}
