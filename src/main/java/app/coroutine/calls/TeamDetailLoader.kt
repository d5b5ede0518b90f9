/*
 * Loads stats detail for a match, team and event from the repository's api and maps it with
 * statsDetailModelMapper.
 */
package app.coroutine.calls

class TeamDetailLoader(
    private val repository: StatsMappers,
    private val matchId: Long,
    private val teamId: Long,
    private val eventId: Long,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        val result = repository.api.getStatsDetail(matchId, teamId, eventId, forceRefresh)
        return repository.statsDetailModelMapper.map(result)
    }
}
