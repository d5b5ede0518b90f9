/*
 * Fetches the stats model rather than its summary and maps it with statsModelMapper.
 */
package app.coroutine.calls

suspend fun fetchStatsModel(repository: StatsMappers, competitionId: Long?, seasonId: Long?, refresh: Boolean) = repository.statsModelMapper.map(repository.api.getStatsModel(competitionId, seasonId, refresh))
