package app.model

/**
 * sponsor and link override SelectionAction members; tips may be empty.
 */
data class MatchTipping(val duration: Long, val caption: String, override val sponsor: SponsorEntity?, override val link: Link?, val tips: List<MatchTipEntity>) : SelectionAction() {
}
