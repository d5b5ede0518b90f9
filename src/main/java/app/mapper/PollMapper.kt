/*
 * Converts a PollResponse into a Poll and throws IllegalArgumentException when the response or its
 * id is null. Enabled defaults to false, title and question default to empty strings, and the
 * answers go through PollAnswerMapper.mapList.
 */
package app.mapper

import app.dto.PollResponse
import app.model.Poll

class PollMapper(
        private val pollAnswerMapper: PollAnswerMapper
) : Mapper<PollResponse?, Poll>() {

    override fun mapFrom(value: PollResponse?): Poll {
        return toPoll(value as PollResponse?)
    }

    fun toPoll(it: PollResponse?): Poll {
        if (it?.id == null) {
            throw IllegalArgumentException("PollResponse missing id")
        } else {
            return Poll(
                    id = it.id!!,
                    enabled = it.enabled ?: false,
                    title = it.title ?: "",
                    question = it.question ?: "",
                    answers = pollAnswerMapper.mapList(it.answers)
            )
        }
    }

}
