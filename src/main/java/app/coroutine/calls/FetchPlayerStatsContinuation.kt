/*
 * Fetches the ladder for a competition, round and season, then maps it with ladderMapper.
 */
package app.coroutine.calls

suspend fun fetchPlayerStats(repository: LadderRepository, competitionId: Long?, roundId: Long?, seasonId: Long?, refresh: Boolean) = repository.ladderMapper.map(repository.api.getLadder(competitionId, roundId, seasonId, refresh))
