/*
 * Pairs a tip's author with a tipped team and winning margin.
 */
package app.model

data class MatchTipEntity(val author: AuthorEntity, val team: Score, val winByScore: Int) {
}
