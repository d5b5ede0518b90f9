package com.pl.nrl.stats.screens

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.coroutine.calls.StatsMappers
import app.coroutine.calls.fetchStatsDetail
import app.network.DispatcherProvider
import app.request.safeRequest
import app.stats.screens.FilterSelectionAction
import app.stats.screens.OnSubtypeChangeAction
import app.stats.screens.OpenCompetitionFilter2
import app.stats.screens.OpenSeasonFilter2
import app.stats.screens.OpenStat
import app.stats.screens.OpenStat3
import app.stats.screens.RefreshFilter
import app.stats.screens.RefreshInitialFilter
import app.stats.screens.SelectTeamsCompetition
import app.stats.screens.SelectTeamsSeason
import app.stats.screens.StateProviderLambda
import app.stats.screens.StatsTeamsState
import app.stats.screens.TeamsStateCollector
import app.stats.screens.selectionUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/** The team leaderboards of a competition and season, loaded from the stats repository. */
class StatsTeamsViewModel(
    val repository: StatsMappers,
    val analytics: EventReporter,
    val dispatchers: DispatcherProvider,
) : BaseViewModel() {
    val selectedIndex = MutableStateFlow(0)
    val subFilter = MutableStateFlow<Long?>(null)
    val selectedCompetitionId = MutableStateFlow<Long?>(null)
    val selectedSubTypeId = MutableStateFlow(0)

    val currentState: StatsTeamsState @JvmName("teamsState") get() = getCurrentState() as StatsTeamsState

    init {
        load(null, null, false)
    }

    override fun getUiState(): ScreenState =
        StatsTeamsState(null, emptyList(), null, emptyList(), 0, emptyList(), true, null)

    override suspend fun handleAction(action: Action) {
        when (action) {
            is OnSubtypeChangeAction -> {
                selectedSubTypeId.value = action.index
                reduce { currentState.copy(selectedSubType = action.index) }
            }
            // A competition or season pick shows the chosen entry at once and loads its boards.
            is SelectTeamsCompetition, is SelectTeamsSeason -> {
                reduce { selectionUpdate(action as FilterSelectionAction)(currentState) }
                load(currentState.selectedCompetition?.value, currentState.selectedSeason?.value, false)
            }
            // Refresh keeps the selection; the initial refresh goes back to the server's defaults.
            RefreshFilter.INSTANCE -> reload(this)
            RefreshInitialFilter.INSTANCE -> load(null, null, true)
            // The top bar's filter buttons: the screen opens the competition or the season sheet.
            OpenCompetitionFilter2.INSTANCE -> launchTask { StateProviderLambda.SEASON_SELECTED_HANDLER()!! }
            OpenSeasonFilter2.INSTANCE -> launchTask { StateProviderLambda.BACK_INPUT_HANDLER()!! }
            // A leaderboard opens its stat's page for the shown competition and season.
            is OpenStat3 -> launchTask { OpenStat(currentState.selectedCompetition?.value ?: -1L, currentState.selectedSeason?.value ?: -1L, action.stat.id) }
            // The rest are the screen's to show.
            else -> launchTask { action }
        }
    }

    private fun load(competitionId: Long?, seasonId: Long?, refresh: Boolean) {
        reduce { currentState.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val result = withContext(dispatchers.io) {
                safeRequest { fetchStatsDetail(repository, competitionId, seasonId, refresh) }
            }
            TeamsStateCollector(FlowCollector { state -> reduce { state } }, this@StatsTeamsViewModel).emit(result)
        }
    }

    companion object {
        /** Loads the shown selection again, bypassing the cache. */
        @JvmStatic
        fun reload(model: StatsTeamsViewModel) =
            model.load(model.currentState.selectedCompetition?.value, model.currentState.selectedSeason?.value, true)

        @JvmStatic
        fun refresh(model: StatsTeamsViewModel) = reload(model)
    }
}
