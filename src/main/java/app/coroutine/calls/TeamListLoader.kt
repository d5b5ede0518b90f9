/*
 * Loads player stats for a competition, season, stage and nullable group, mapping the list with
 * statsPlayerMapper.
 */
package app.coroutine.calls

class TeamListLoader(
    private val repository: StatsMappers,
    private val competitionId: Long,
    private val seasonId: Long,
    private val stageId: Long,
    private val groupId: Long?,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        // forceRefresh is passed straight to the api.
        val result = repository.api.getPlayerStats(competitionId, seasonId, stageId, groupId, forceRefresh)
        return repository.statsPlayerMapper.mapList(result)
    }
}
