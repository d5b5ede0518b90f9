/*
 * Fetches the stats model summary and maps it with statsModelMapper, the same mapper
 * fetchStatsModel uses.
 */
package app.coroutine.calls

suspend fun fetchStatsDetail(repository: StatsMappers, competitionId: Long?, seasonId: Long?, refresh: Boolean) = repository.statsModelMapper.map(repository.api.getStatsModelSummary(competitionId, seasonId, refresh))
