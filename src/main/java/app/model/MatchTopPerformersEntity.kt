/*
 * One top-performer stat comparing home and away totals and players.
 */
package app.model

data class MatchTopPerformersEntity(val title: String, val homeTotal: Float, val homePlayerId: Long, val awayTotal: Float, val awayPlayerId: Long) {
}
