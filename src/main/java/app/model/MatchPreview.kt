package app.model

data class MatchPreview(
    val duration: Long,
    val caption: String,
    val sponsor: SponsorEntity?,
    val link: Link?,
    val video: Video2,
    val videoDetailed: Video?
) : SelectionAction() {
    /**
     * The SelectionAction header and body come from link and sponsor, so either may be null.
     */
    override fun getHeader(): Link? {
        return link
    }

    override fun getBody(): SponsorEntity? {
        return sponsor
    }
}
