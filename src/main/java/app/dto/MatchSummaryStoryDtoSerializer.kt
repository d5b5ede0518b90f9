/*
 * Holds a match summary story: an optional player profile and a graphics map decoded by
 * AnyDynamicSerializer.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pl.nrl.nrl_data.response.MatchSummaryStoryDto")
data class MatchSummaryStoryDto(
    val player: ProfileDto? = null,
    val graphics: Map<String, @Serializable(with = AnyDynamicSerializer::class) Any?>? = null
)
