/*
 * Immutable screen state for the match-ups player picker, holding the filter choices with their
 * option sets, the trending and search player lists, the chosen player with its colors, and the
 * loading, search and error flags.
 */
package app.stats.screens

import app.data.model.ColorPair
import app.model.CacheableRequest
import app.model.Competition
import app.model.PlayerSummary
import app.wellelix.WelleLixDto
import data.result.StatsError
import paging.ScreenState

/**
 * The selection sheets read selectedPosition, positions, selectedTeam, teams and
 * selectedCompetition from this state; error defaults to null, so a state built without it reports
 * no error.
 */
data class MatchUpsPlayersState(
    val selectedCompetition: Competition?,
    val selectedPosition: kotlin.Pair<*, *>?,
    val selectedTeam: CacheableRequest?,
    val competitions: Set<Competition>,
    val positions: Map<Int, kotlin.Pair<*, *>>,
    val teams: Set<CacheableRequest>,
    val trending: List<PlayerSummary>,
    val searchResult: List<PlayerSummary>,
    val selectedPlayer: WelleLixDto?,
    val selectedPlayerColors: ColorPair?,
    val showSearchResults: Boolean,
    val isSearching: Boolean,
    val isLoading: Boolean,
    val error: StatsError? = null,
) : ScreenState
