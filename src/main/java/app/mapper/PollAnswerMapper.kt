/*
 * Maps a PollAnswerDto to a PollAnswer and rejects a null DTO or a null id with
 * IllegalArgumentException. Absent text fields become empty strings, absent votes and percentage
 * become -1 and -1.0, and absent flags become false; the theme goes through the injected image
 * mapper.
 */
package app.mapper

import app.dto.PollAnswerDto
import app.model.PollAnswer

/**
 * For mapping a poll answer
 */
class PollAnswerMapper(
        private val themeMapper: ImageMapper2,
        private val urlMapper: app.mapper.UrlResolver
) : Mapper<PollAnswerDto?, PollAnswer>() {

    override fun mapFrom(value: PollAnswerDto?): PollAnswer {
        val dto = value as PollAnswerDto?
        if (dto?.id == null) {
            throw IllegalArgumentException("PollResponse.PollAnswerDto missing id")
        } else {
            return PollAnswer(
                    id = dto.id,
                    text = dto.text ?: "",
                    secondaryText = dto.secondaryText ?: "",
                    imageUrl = urlMapper.resolveUrl(dto.id),
                    theme = themeMapper.toImageMap(dto.theme),
                    votes = dto.votes ?: -1,
                    percentage = dto.percentage ?: -1.0,
                    isMostSubmitted = dto.isMostSubmitted ?: false,
                    isCorrectAnswer = dto.isCorrectAnswer ?: false
            )
        }
    }

}
