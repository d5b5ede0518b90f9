package app.model

/**
 * One round of a competition: its matches and the teams that have a bye in it.
 */
data class Round(
    val id: Long,
    val title: String,
    val isCurrentWeek: Boolean,
    val matches: List<RecentMatch>,
    val byes: List<ByeEntity>,
)
