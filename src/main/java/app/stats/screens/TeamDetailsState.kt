/*
 * Screen state for team details: a title, the total and average stat leader groups, a loading flag
 * and an optional error.
 */
package app.stats.screens

import app.model.StatLeaderGroupEntity
import paging.ScreenState
import data.result.StatsError

data class StatsTeamDetailsState(
    val title: String,
    val totalStats: StatLeaderGroupEntity?,
    val avgStats: StatLeaderGroupEntity?,
    val isLoading: Boolean,
    val error: StatsError?
) : ScreenState {
    companion object {
        @JvmStatic
        fun copyWithLoading(state: StatsTeamDetailsState, isLoading: Boolean): StatsTeamDetailsState {
            return state.copy(isLoading = isLoading, error = null)
        }
    }
}
