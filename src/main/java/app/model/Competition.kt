/*
 * Holds one competition's id, name, logo map, team list and whether it has a ladder.
 */
package app.model

data class Competition(
    val id: Long,
    val name: String,
    val logos: Map<String, Any>,
    val teams: List<Any>,
    val hasLadder: Boolean
) {
    override fun toString(): String =
        "CompetitionEntity(id=$id, name=$name, logos=$logos, teams=$teams, hasLadder=$hasLadder)"
}
