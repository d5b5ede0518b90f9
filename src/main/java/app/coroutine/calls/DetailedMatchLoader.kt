/*
 * Loads one match's details from the repository's api and returns them mapped by
 * detailedMatchMapper.
 */
package app.coroutine.calls

class DetailedMatchLoader(
    private val matchId: Long,
    private val repository: GameDayRepository,
    private val forceRefresh: Boolean
) {

    suspend operator fun invoke(): Any {
        val result = repository.api.getMatchDetails(matchId, forceRefresh)
        return repository.detailedMatchMapper.map(result)
    }
}
