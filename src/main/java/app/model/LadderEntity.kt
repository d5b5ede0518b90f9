/*
 * Holds a ladder for one competition, season and round, with its team rows and display switches.
 */
package app.model

data class LadderEntity(
    val competitionId: Long,
    val seasonId: Long,
    val roundId: Long,
    val positions: List<LadderTeam>,
    val finalistTeams: Int,
    val showBonusPoints: Boolean,
    val showOdds: Boolean,
    val showPredictor: Boolean,
    val showLiveToggle: Boolean,
)
