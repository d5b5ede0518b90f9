/*
 * Pairs an optional Summary3 player with an untyped graphics map for a match summary story.
 */
package app.model

data class MatchSummaryStoryEntity(
    val player: Summary3?,
    val graphics: Map<*, *>
)
