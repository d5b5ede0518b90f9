/*
 * Holds an action's optional text and sponsor, both null by default.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class StoryActionDto(
    val text: String? = null,
    val sponsor: SponsorDto? = null,
)
