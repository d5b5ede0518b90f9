/*
 * Fetches a ladder through the repository's api and maps only the response's value with
 * ladderMapper.
 */
package app.coroutine.calls

class LadderFetchLoader(
    private val repository: LadderRepository,
    private val ladderId: Long?,
    private val groupId: Long?,
    private val stageId: Long?,
    private val live: Boolean,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(): Any {
        // Nullable ids go to the api as they are.
        val result = repository.api.getLiveLadder(ladderId, groupId, stageId, live, forceRefresh)
        return repository.ladderMapper.map(result.value)
    }
}
