/*
 * Loads a news list from the api and maps it with newsMapper.
 */
package app.coroutine.calls

class NewsListLoader(
    private val repository: NewsRepository,
    private val query: String?,
    private val limit: Int?,
    private val offset: Int?,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(): Any {
        // Query is passed through as is, null included.
        val result = repository.api.getNews(query, limit, offset, forceRefresh)
        return repository.newsMapper.map(result)
    }
}
