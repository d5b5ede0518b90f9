package app.model

/**
 * The tab that a match screen opens on, by the value that deep links and saved state carry. An
 * unknown or missing value reads as Summary.
 */
enum class MatchTab(val value: String) {
    Summary("summary"),
    Latest("latest"),
    PlayByPlay("play-by-play"),
    TeamLists("team-lists"),
    TeamStats("team-stats"),
    PlayerStats("player-stats");

    companion object {
        fun parseSummaryType(raw: String?): MatchTab =
            entries.firstOrNull { it.value.equals(raw, ignoreCase = true) } ?: Summary
    }
}
