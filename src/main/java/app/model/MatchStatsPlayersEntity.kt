/*
 * Holds home, away and meta lists of match player stats; the elements are untyped star
 * projections.
 */
package app.model

data class MatchStatsPlayersEntity(
    val homeTeam: List<*>,
    val awayTeam: List<*>,
    val meta: List<*>
)
