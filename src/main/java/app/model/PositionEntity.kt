/*
 * Pairs a named position with the home and away player ids.
 */
package app.model

data class PositionEntity(
    val name: String,
    val homePlayerId: Long,
    val awayPlayerId: Long,
)
