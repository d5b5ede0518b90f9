/*
 * A TV section with an optional more link and a mixed list of items, each decoded by
 * AnyDynamicSerializer. Absent keys stay null.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pl.nrl.nrl_data.response.TvFeaturedResponse.TvSectionDto")
data class TvSectionDto(
    val id: Long? = null,
    val type: String? = null,
    val name: String? = null,
    val summary: String? = null,
    val more: InternalLinkDto? = null,
    val items: List<@Serializable(with = AnyDynamicSerializer::class) Any?>? = null
)
