package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes without error.
 */
@Serializable
data class TvMatchesResponse(
    val type: String? = null,
    val competition: CompetitionFilterDto? = null,
    val competitions: List<TvCompetition?>? = null,
    val subTypes: List<TvSubType<String>?>? = null,
    val videos: TvCollectionResponse? = null
)
