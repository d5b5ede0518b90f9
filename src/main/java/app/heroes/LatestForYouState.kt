/*
 * For You screen state: loading flag, news list, optional StatsError and optional favourite teams.
 */
package app.heroes

import data.result.StatsError
import paging.ScreenState

data class LatestForYouState(
    val isLoading: Boolean,
    val news: List<Any?>,
    val error: StatsError?,
    val userFavouriteTeams: List<Any?>?,
) : ScreenState
