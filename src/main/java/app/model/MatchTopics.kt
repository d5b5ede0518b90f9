package app.model

/**
 * The content topics that belong to a match's videos (the same names that the content mapper
 * gives the match's title to).
 */
object MatchTopics {
    val names: List<String> = listOf("Match Highlights", "Extended Highlights", "Match Replays")
}
