package com.pl.nrl.stats.screens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.coroutine.calls.StatsMappers
import app.coroutine.calls.TeamDetailLoader
import app.model.StatsDetailModel
import app.network.DispatcherProvider
import app.request.safeRequest
import app.stats.screens.RefreshStatsAction
import app.stats.screens.StatsPlayerDetailsState
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/**
 * One player stat's totals and averages. The ids come from the saved state, under the names of the
 * destination's properties (competitionId, seasonId, statId).
 */
class StatsPlayerDetailsViewModel(
    val handle: SavedStateHandle,
    val repository: StatsMappers,
    val analytics: EventReporter,
    val dispatchers: DispatcherProvider,
) : BaseViewModel() {
    val currentState: StatsPlayerDetailsState @JvmName("detailsState") get() = getCurrentState() as StatsPlayerDetailsState

    init {
        load(false)
    }

    override fun getUiState(): ScreenState = StatsPlayerDetailsState("", null, null, true, null)

    override suspend fun handleAction(action: Action) {
        if (action is RefreshStatsAction) load(true) else launchTask { action }
    }

    private fun load(refresh: Boolean) {
        reduce { currentState.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val result = withContext(dispatchers.io) {
                safeRequest {
                    TeamDetailLoader(repository, handle["competitionId"]!!, handle["seasonId"]!!, handle["statId"]!!, refresh)() as StatsDetailModel
                }
            }
            reduce {
                when (result) {
                    is Success -> with(result.data) {
                        currentState.copy(title = totalStats.title, totalStats = totalStats, avgStats = averageStats, isLoading = false)
                    }
                    is Failure -> currentState.copy(isLoading = false, error = result.error)
                }
            }
        }
    }
}
