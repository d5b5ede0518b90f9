/*
 * Immutable screen state. It holds the chosen competition and season (either may be null) with
 * their option lists, a sub-type index, the leaderboard categories, a loading flag and an optional
 * error.
 */
package app.stats.screens

import app.model.LeaderboardFilterEntity
import app.model.LeaderboardStatsCategoryEntity
import data.result.StatsError
import paging.ScreenState

data class StatsTeamsState(
    val selectedCompetition: LeaderboardFilterEntity?,
    val allCompetitions: List<LeaderboardFilterEntity>,
    val selectedSeason: LeaderboardFilterEntity?,
    val allSeasons: List<LeaderboardFilterEntity>,
    val selectedSubType: Int,
    val leaderboards: List<LeaderboardStatsCategoryEntity>,
    val isLoading: Boolean,
    val error: StatsError?
) : ScreenState
