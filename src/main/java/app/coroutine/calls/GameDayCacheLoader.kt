/*
 * Returns a game day from the repository's shared cache, calling the api and mapping with
 * gameDayEntityMapper only on a miss or when forceRefresh is set.
 */
package app.coroutine.calls

class GameDayCacheLoader(
    private val gameDayId: Long,
    private val repository: GameDayRepository,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        // Check cache unless force refresh
        if (!forceRefresh && repository.cache.containsKey(gameDayId)) {
            return repository.cache[gameDayId]!!
        }

        // Fetch from API, store in cache
        val result = repository.api.getGameDay(gameDayId, forceRefresh)

        // On refresh this overwrites the entry, and LinkedHashMap keeps its original insertion
        // position.
        repository.cache[gameDayId] = repository.gameDayEntityMapper.toGameDay(result)

        return repository.cache[gameDayId]!!
    }
}
