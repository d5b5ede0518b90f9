/*
 * Fetches stats detail for one competition, season and round, and maps it with
 * statsDetailModelMapper.
 */
package app.coroutine.calls

suspend fun fetchTeamsCompare(repository: StatsMappers, competitionId: Long, seasonId: Long, roundId: Long, refresh: Boolean) = repository.statsDetailModelMapper.map(repository.api.getStatsDetailByRound(competitionId, seasonId, roundId, refresh))
