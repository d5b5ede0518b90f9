/*
 * Counts attempts and successes for a scoring stat, with text summaries.
 */
package app.model

data class ScoringDataEntity(val attempts: Int, val made: Int, val summaries: List<String>) {
}
