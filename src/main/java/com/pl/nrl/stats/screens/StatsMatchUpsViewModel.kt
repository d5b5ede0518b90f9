package com.pl.nrl.stats.screens

import app.analytics.events.EventReporter
import app.betting.FilterInput
import app.model.StatsScope
import app.model.StatsType
import app.stats.screens.RemovePlayer
import app.stats.screens.SelectPlayerStats
import app.stats.screens.SelectType
import app.stats.screens.StatsMatchUpsState
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/**
 * Two players' stats side by side. Its first state takes the first StatsScope, none while the enum
 * has no constants (see the README).
 */
class StatsMatchUpsViewModel(
    val bettingConfig: FilterInput,
    val analytics: EventReporter,
) : BaseViewModel() {
    val currentState: StatsMatchUpsState @JvmName("matchUpsState") get() = getCurrentState() as StatsMatchUpsState

    override fun getUiState(): ScreenState = StatsMatchUpsState(
        null, null, null, null, null, null, null, null, emptyList(), emptyList(),
        StatsScope.entries.firstOrNull(), StatsScope.entries, StatsType.Total, true, null,
    )

    override suspend fun handleAction(action: Action) {
        when (action) {
            // Only the chosen side's player and stats are cleared; the other side keeps both.
            is RemovePlayer -> reduce {
                if (action.isHome) currentState.copy(homePlayer = null, homeStats = null)
                else currentState.copy(awayPlayer = null, awayStats = null)
            }
            is SelectPlayerStats -> reduce { currentState.copy(homePlayer = action.first, awayPlayer = action.second) }
            is SelectType -> reduce { currentState.copy(type = action.type) }
            else -> launchTask { action }
        }
    }
}
