/*
 * Data for comparing teams: their competitions, meta groups and team summaries.
 */
package app.model

data class TeamsCompareEntity(
    val competitions: List<Competition>,
    val meta: List<GroupEntity>,
    val teams: List<Summary>
)
