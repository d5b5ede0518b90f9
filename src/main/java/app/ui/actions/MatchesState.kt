package app.ui.actions

import app.model.CacheableRequest
import app.model.Competition
import app.model.Round
import data.result.StatsError
import jb.PeltaVioViewState
import paging.ScreenState

/** The draw screen: the competition, round and team chosen, the season's rounds and how they show. */
data class MatchesState(
    val isLoading: Boolean,
    val selectedCompetition: Competition?,
    val selectedRound: Round?,
    val selectedTeam: CacheableRequest?,
    val rounds: Set<Round>,
    val competitions: Collection<Competition>,
    val scrollTo: Int,
    val error: StatsError?,
    val roundsState: PeltaVioViewState,
    val isHidden: Boolean,
) : ScreenState
