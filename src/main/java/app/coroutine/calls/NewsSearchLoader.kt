/*
 * Loads filtered news from the api and maps it with newsMapper.
 */
package app.coroutine.calls

class NewsSearchLoader(
    private val repository: NewsRepository,
    private val query: String?,
    private val locale: String?,
    private val limit: Int?,
    private val offset: Int?,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        // A null query becomes an empty string; locale, limit and offset pass unchanged.
        val result = repository.api.getNewsFiltered(query.orEmpty(), locale, limit, offset, forceRefresh)
        return repository.newsMapper.map(result)
    }
}
