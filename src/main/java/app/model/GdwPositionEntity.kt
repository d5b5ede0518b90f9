/*
 * Pairs one named position with a home and an away PlayerSummary.
 */
package app.model

data class GdwPositionEntity(
    val id: Long,
    val name: String,
    val homeProfile: PlayerSummary,
    val awayProfile: PlayerSummary
)
