/*
 * Fetches comparison data for one playerId and maps it to a page response.
 */
package app.coroutine.calls

suspend fun fetchPlayersCompare(repository: StatsMappers, playerId: Long, refresh: Boolean) = repository.playersCompareMapper.toPageResponse(repository.api.getPlayersCompare(playerId, refresh))
