package app.draw

import navigation.Destination

/** The matches tab's graph. */
object DrawGraphDestination : Destination() {
    override fun path() = "matches_root"
}

/** The draw of a competition (0: the first), opened at a round (0: the current). */
data class DrawDestination(val competitionId: Long = 0L, val roundNumber: Long = 0L) : Destination() {
    override fun path() = "draw/{competitionId}"

    override fun uriPattern() = "sportsapp://draw.example/{competitionId}/{roundNumber}"

    override fun arguments(): Map<*, *> = mapOf("competitionId" to competitionId, "roundNumber" to roundNumber)
}
