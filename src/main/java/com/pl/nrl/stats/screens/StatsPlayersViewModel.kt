package com.pl.nrl.stats.screens

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.coroutine.calls.StatsMappers
import app.coroutine.calls.fetchStatsModel
import app.model.LeaderboardStatsCategoryEntity
import app.network.DispatcherProvider
import app.request.safeRequest
import app.stats.screens.LoadAction
import app.stats.screens.OnSubtypeChange
import app.stats.screens.OpenCompetitionFilter
import app.stats.screens.OpenSeasonFilter
import app.stats.screens.OpenStat2
import app.stats.screens.OpenStat4
import app.stats.screens.RefreshAction
import app.stats.screens.RefreshInitialState
import app.stats.screens.SelectPlayersCompetition
import app.stats.screens.SelectSeason
import app.stats.screens.StateProviderLambda
import app.stats.screens.StatsPlayersState
import app.stats.screens.selectionUpdate
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/** The player leaderboards of a competition and season, loaded from the stats repository. */
class StatsPlayersViewModel(
    val repository: StatsMappers,
    val analytics: EventReporter,
    val dispatchers: DispatcherProvider,
) : BaseViewModel() {
    val loadingSignal = MutableStateFlow<Unit?>(null)
    val playerCountFlow = MutableStateFlow(0)

    val currentState: StatsPlayersState @JvmName("playersState") get() = getCurrentState() as StatsPlayersState

    init {
        load(null, null, false)
    }

    override fun getUiState(): ScreenState = StatsPlayersState(isLoading = true)

    override suspend fun handleAction(action: Action) {
        when (action) {
            is OnSubtypeChange -> reduce { currentState.copy(selectedSubType = action.index) }
            // A competition or season pick shows the chosen entry at once and loads its boards.
            is SelectPlayersCompetition, is SelectSeason -> {
                reduce { selectionUpdate(action as LoadAction)(currentState) }
                load(currentState.selectedCompetition?.value, currentState.selectedSeason?.value, false)
            }
            // Refresh keeps the selection; the initial refresh goes back to the server's defaults.
            RefreshAction.INSTANCE -> reload(this)
            RefreshInitialState.INSTANCE -> load(null, null, true)
            // The top bar's filter buttons: the screen opens the competition or the season sheet.
            OpenCompetitionFilter.INSTANCE -> launchTask { StateProviderLambda.SEASON_ACTION_HANDLER()!! }
            OpenSeasonFilter.INSTANCE -> launchTask { StateProviderLambda.COMP_SELECTED_HANDLER()!! }
            // A leaderboard opens its stat's page for the shown competition and season.
            is OpenStat2 -> launchTask { OpenStat4(currentState.selectedCompetition?.value ?: -1L, currentState.selectedSeason?.value ?: -1L, action.stat.id) }
            // The rest (a player's profile) are the screen's to show.
            else -> launchTask { action }
        }
    }

    private fun load(competitionId: Long?, seasonId: Long?, refresh: Boolean) {
        reduce { currentState.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val result = withContext(dispatchers.io) {
                safeRequest { fetchStatsModel(repository, competitionId, seasonId, refresh) }
            }
            reduce {
                when (result) {
                    // An id that the lists lack leaves that filter unselected; failures keep the lists.
                    is Success -> with(result.data) {
                        currentState.copy(
                            selectedCompetition = filterCompetitions.firstOrNull { it?.value == selectedCompetitionId },
                            allCompetitions = filterCompetitions.filterNotNull(),
                            selectedSeason = filterSeasons.firstOrNull { it?.value == selectedSeasonId },
                            allSeasons = filterSeasons.filterNotNull(),
                            leaderboards = leaderboardStats.filterIsInstance<LeaderboardStatsCategoryEntity>(),
                            isLoading = false,
                            error = null,
                        )
                    }
                    is Failure -> currentState.copy(isLoading = false, error = result.error)
                }
            }
        }
    }

    companion object {
        /** Loads the shown selection again, bypassing the cache. */
        @JvmStatic
        fun reload(model: StatsPlayersViewModel) =
            model.load(model.currentState.selectedCompetition?.value, model.currentState.selectedSeason?.value, true)
    }
}
