package app.dto

import kotlinx.serialization.Serializable

/**
 * The items list may be null and may also contain null entries.
 */
@Serializable
data class GameDayResponse(
    val competition: CompetitionDto? = null,
    val match: MatchDto? = null,
    val name: String? = null,
    val text: String? = null,
    val sponsor: SponsorDto? = null,
    val items: List<GameDayStoryDto?>? = null
)
