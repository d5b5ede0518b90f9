package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an answer missing any key still decodes.
 */
@Serializable public data class PollAnswerDto(
  public val id: String? = null,
  public val text: String? = null,
  public val secondaryText: String? = null,
  public val imageUrl: String? = null,
  public val theme: ThemeDto? = null,
  public val votes: Int? = null,
  public val percentage: Double? = null,
  public val isMostSubmitted: Boolean? = null,
  public val isCorrectAnswer: Boolean? = null,
) {
  public companion object
}
