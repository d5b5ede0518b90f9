package app.model

/**
 * sponsor and link override SelectionAction members; both may be null.
 */
data class MatchTicketing(val duration: Long, val caption: String, override val sponsor: SponsorEntity?, override val link: Link?, val ticketsUrl: String, val homeImageUrl: String, val awayImageUrl: String) : SelectionAction() {
}
