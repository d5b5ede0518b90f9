/*
 * Loads news for the given team ids and maps it with newsMapper.
 */
package app.coroutine.calls

class NewsByIdsLoader(
    private val repository: NewsRepository,
    private val ids: List<Any>?,
    private val limit: Int?,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        // A null ids list is sent as an empty list.
        @Suppress("UNCHECKED_CAST")
        val result = repository.api.getNewsForTeams(ids.orEmpty() as List<Long>, limit, forceRefresh)
        return repository.newsMapper.map(result)
    }
}
