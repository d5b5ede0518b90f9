/*
 * Loads the start payload from the api and maps it with startMapper.
 */
package app.coroutine.calls

class StartLoader(
    private val repository: StartRepository,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        val result = repository.api.getStart(forceRefresh)
        return repository.startMapper.map(result)
    }
}
