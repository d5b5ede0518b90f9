package app.model

/**
 * The phase of a match (its matchMode in the API): before, during or after the game. An unknown
 * or missing string reads as Pre.
 */
enum class MatchPhase(val value: String) {
    Pre("pre"),
    Live("live"),
    Post("post");

    companion object {
        fun from(raw: String?): MatchPhase =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: Pre
    }
}
