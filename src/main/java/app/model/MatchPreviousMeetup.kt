package app.model

data class MatchPreviousMeetup(
    val duration: Long,
    val caption: String,
    val sponsor: SponsorEntity?,
    val link: Link?,
    val previousMatch: RecentMatch,
    val video: Video2,
    val videoDetailed: Video?
) : SelectionAction() {
    /**
     * As in MatchPreview, the header and body are link and sponsor, either possibly null.
     */
    override fun getHeader(): Link? {
        return link
    }

    override fun getBody(): SponsorEntity? {
        return sponsor
    }
}
