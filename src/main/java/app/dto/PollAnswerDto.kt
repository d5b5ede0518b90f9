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
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, id: String?, text: String?, secondaryText: String?, imageUrl: String?, theme: ThemeDto?, votes: Int?, percentage: Double?, isMostSubmitted: Boolean?, isCorrectAnswer: Boolean?) : this(id, text, secondaryText, imageUrl, theme, votes, percentage, isMostSubmitted, isCorrectAnswer)

  public companion object
}
