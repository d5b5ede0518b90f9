/*
 * Immutable screen state holding the competition and season filters, the chosen sub type, the
 * loaded leaderboard categories, a loading flag and an optional error.
 */
package app.stats.screens

import app.model.LeaderboardFilterEntity
import app.model.LeaderboardStatsCategoryEntity
import data.result.StatsError
import paging.ScreenState

/**
 * The defaults give an idle state with nothing selected and empty lists; selectedSubType starts at
 * 0.
 */
data class StatsPlayersState(
    val selectedCompetition: LeaderboardFilterEntity? = null,
    val allCompetitions: List<LeaderboardFilterEntity> = emptyList(),
    val selectedSeason: LeaderboardFilterEntity? = null,
    val allSeasons: List<LeaderboardFilterEntity> = emptyList(),
    val selectedSubType: Int = 0,
    val leaderboards: List<LeaderboardStatsCategoryEntity> = emptyList(),
    val isLoading: Boolean = false,
    val error: StatsError? = null
) : ScreenState
