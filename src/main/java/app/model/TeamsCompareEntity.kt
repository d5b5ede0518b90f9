package app.model

/**
 * Three independent lists; nothing here ties their sizes or orders together.
 */
data class TeamsCompareEntity(
    val competitions: List<CompareCompetition>,
    val meta: List<StatGroup>,
    val teams: List<StatTeam>
)
