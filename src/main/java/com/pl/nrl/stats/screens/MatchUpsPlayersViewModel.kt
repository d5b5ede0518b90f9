package com.pl.nrl.stats.screens

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.analytics.events.EmptyEvent
import app.analytics.events.StatsMatchUpsSelectPlayerSearchEvent
import app.coroutine.calls.PlayerListLoader
import app.coroutine.calls.PlayerRepository
import app.coroutine.calls.StatsMappers
import app.coroutine.calls.fetchPlayersCompare
import app.model.CacheableRequest
import app.model.Competition
import app.model.PlayerSummary
import app.network.DispatcherProvider
import app.request.safeRequest
import app.stats.screens.MatchUpsPlayersState
import app.stats.screens.Search
import app.stats.screens.SelectCompetition
import app.stats.screens.SelectPosition
import app.stats.screens.SelectTeam
import data.result.Failure
import data.result.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

/**
 * Choosing a match-up player: the competitions, positions, teams and trending players of the
 * chosen competition (111 until one is chosen), and the filters picked among them.
 */
class MatchUpsPlayersViewModel(
    val repository: StatsMappers,
    val playerRepository: PlayerRepository,
    val dispatchers: DispatcherProvider,
    val analytics: EventReporter,
) : BaseViewModel() {
    val currentState: MatchUpsPlayersState @JvmName("playersState") get() = getCurrentState() as MatchUpsPlayersState

    /** The search in flight; a newer query cancels it. */
    var searchJob: Job? = null

    /** The competition load in flight; a newer load cancels it. */
    private var loadJob: Job? = null

    init {
        load(111L, false)
    }

    override fun getUiState(): ScreenState = MatchUpsPlayersState(
        null, null, null, emptySet(), emptyMap(), emptySet(), emptyList(), emptyList(), null, null, false, false, true,
    )

    override suspend fun handleAction(action: Action) {
        when (action) {
            // Choosing a competition clears the team chosen before it and loads the competition's lists.
            is SelectCompetition -> {
                reduce { currentState.copy(selectedCompetition = action.competition, selectedTeam = null) }
                load(action.competition?.id ?: 111L, false)
            }
            is SelectPosition -> reduce { currentState.copy(selectedPosition = action.position) }
            is SelectTeam -> reduce { currentState.copy(selectedTeam = action.team) }
            is Search -> search(action.query.trim())
            else -> launchTask { action }
        }
    }

    /**
     * Searches the competition's players with the picked team and position; a query of fewer than
     * three characters only leaves the search results.
     */
    private fun search(query: String) {
        searchJob?.cancel()
        if (query.length < 3) {
            reduce { currentState.copy(showSearchResults = false, isSearching = false, searchResult = emptyList()) }
            return
        }
        reduce { currentState.copy(showSearchResults = true, isSearching = true) }
        val competition = currentState.selectedCompetition
        competition?.let { analytics.track(StatsMatchUpsSelectPlayerSearchEvent(it, query), EmptyEvent.EMPTY) }
        val state = currentState
        searchJob = viewModelScope.launch {
            val result = withContext(dispatchers.io) {
                safeRequest {
                    PlayerListLoader(playerRepository, competition?.id ?: 111L, query, state.selectedTeam?.id,
                        state.selectedPosition?.first as String?, true)() as List<*>
                }
            }
            // A failed search shows no results; the error is not kept.
            val found = (result as? Success)?.data?.filterIsInstance<PlayerSummary>() ?: emptyList()
            reduce { currentState.copy(searchResult = found, isSearching = false) }
        }
    }

    private fun load(competitionId: Long, refresh: Boolean) {
        reduce { currentState.copy(isLoading = true, error = null) }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = withContext(dispatchers.io) { safeRequest { fetchPlayersCompare(repository, competitionId, refresh) } }
            reduce {
                when (result) {
                    // Positions are numbered in the feed's order, each holding its id and name.
                    is Success -> with(result.data) {
                        val all = competitions.filterIsInstance<Competition>()
                        currentState.copy(
                            selectedCompetition = currentState.selectedCompetition ?: all.firstOrNull { it.id == competitionId },
                            competitions = all.toSet(),
                            positions = positions.entries.withIndex().associate { (i, e) -> i to (e.key to e.value) },
                            teams = teams.filterIsInstance<CacheableRequest>().toSet(),
                            trending = trendingPlayers.filterIsInstance<PlayerSummary>(),
                            isLoading = false,
                        )
                    }
                    is Failure -> currentState.copy(isLoading = false, error = result.error)
                }
            }
        }
    }
}
