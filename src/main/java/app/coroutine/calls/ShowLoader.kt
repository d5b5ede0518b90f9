/*
 * Loads a show's content list from the api and maps it with showMapper.toShow.
 */
package app.coroutine.calls

class ShowLoader(
    private val repository: TvRepository,
    private val showId: Long,
    private val seasonId: Int?,
    private val includeDetails: Boolean
) {

    suspend operator fun invoke(): Any {

        // A null seasonId is passed through.
        val result = repository.api.getContentList(showId, seasonId, includeDetails)

        return repository.showMapper.toShow(result)
    }
}
