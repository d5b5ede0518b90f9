package app.mapper

import app.dto.StoryActionDto
import com.android.volley.toolbox.b_2
import di.ComposableLambdas

class SponsorImageMapper(
        private val sponsorMapper: SponsorMapper) : ComposableLambdas() {

    override fun mapFrom(value: Any?): b_2 {
        return toSponsorImage(value as StoryActionDto?)
    }

    fun toSponsorImage(storyAction: StoryActionDto?): b_2 {
        // A null, empty or whitespace-only text falls back to "Match Snaps".
        val text = if (storyAction != null && storyAction.text != null && !storyAction.text.isBlank()) storyAction.text else "Match Snaps"
        // Sponsor stays null when the action or its sponsor is missing.
        val sponsor = if (storyAction != null && storyAction.sponsor != null) sponsorMapper.toSponsor(storyAction.sponsor) else null
        return b_2(text, sponsor)
    }
}
