/*
 * Builds a StoryAction, made of a label and an optional sponsor, from a possibly null
 * StoryActionDto.
 */
package app.mapper

import app.dto.StoryActionDto
import app.model.StoryAction

class SponsorImageMapper(
        private val sponsorMapper: SponsorMapper) : Mapper<StoryActionDto?, StoryAction>() {

    override fun mapFrom(value: StoryActionDto?): StoryAction {
        return toSponsorImage(value as StoryActionDto?)
    }

    fun toSponsorImage(storyAction: StoryActionDto?): StoryAction {
        // A null DTO, or null or blank text, falls back to "Match Snaps".
        val text = if (storyAction != null && storyAction.text != null && !storyAction.text.isBlank()) storyAction.text else "Match Snaps"
        // The sponsor stays null unless both the DTO and its sponsor exist.
        val sponsor = if (storyAction != null && storyAction.sponsor != null) sponsorMapper.toSponsor(storyAction.sponsor) else null
        return StoryAction(text, sponsor)
    }
}
