/*
 * Calls votePoll for the poll and maps the response with pollMapper.toPoll.
 */
package app.coroutine.calls

class PollLoader(
    private val repository: PollRepository,
    private val pollId: Long,
    private val locale: String?
) {
    suspend operator fun invoke(): Any {
        // A null locale is sent as empty.
        val result = repository.api.votePoll(pollId, locale.orEmpty())
        return repository.pollMapper.toPoll(result)
    }
}
