package app.model

/**
 * The call to action on a match story: its text and the sponsor shown with it.
 */
data class StoryAction(val text: String, val sponsor: SponsorEntity?)
