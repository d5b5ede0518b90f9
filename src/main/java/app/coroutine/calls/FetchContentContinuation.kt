/*
 * Fetches a season by id and maps it with seasonMapper.
 */
package app.coroutine.calls

suspend fun fetchContent(repository: SeasonMappers, id: Long, refresh: Boolean) = repository.seasonMapper.mapSeason(repository.api.getSeason(id, refresh))
