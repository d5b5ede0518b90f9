package app.stats.screens

import app.model.StatLeaderGroupEntity
import data.result.StatsError
import paging.ScreenState

/**
 * One player stat's page. Its loader fetches the same details model as the team stat's page
 * (StatsDetailsLoader), so it holds the same fields as StatsTeamDetailsState.
 */
data class StatsPlayerDetailsState(
    val title: String,
    val totalStats: StatLeaderGroupEntity?,
    val avgStats: StatLeaderGroupEntity?,
    val isLoading: Boolean,
    val error: StatsError?,
) : ScreenState
