/*
 * Searches player profiles for a team with nullable season, matchday and position filters, and
 * maps the list with playerEntityMapper.
 */
package app.coroutine.calls

class PlayerListLoader(
    private val repository: PlayerRepository,
    private val teamId: Long,
    private val season: String?,
    private val matchday: Long?,
    private val position: String?,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        // Null filters are passed through.
        val result = repository.api.searchProfiles(teamId, season, matchday, position, forceRefresh)
        return repository.playerEntityMapper.mapList(result)
    }
}
