package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a default, and list entries may themselves be null, so callers must
 * check both the list and each element.
 */
@Serializable
data class LadderResponse(
    val seasonId: Long? = null,
    val selectedSeasonId: Long? = null,
    val roundId: Long? = null,
    val selectedRoundId: Long? = null,
    val positions: List<TeamDto?>? = null,
    val finalistTeams: Int? = null,
    val selectedCompetitionId: Long? = null,
    val showOdds: Boolean? = null,
    val showPredictor: Boolean? = null,
    val showLiveToggle: Boolean? = null,
    val hasBonusPoints: Boolean? = null,
    val showBonusPoints: Boolean? = null,
    val filterCompetitions: List<LeaderboardFilterDto?>? = null,
    val filterRounds: List<LeaderboardFilterDto?>? = null,
    val filterSeasons: List<LeaderboardFilterDto?>? = null
)
