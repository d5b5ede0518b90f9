package app.model

/**
 * The match summary story of game day: both teams' summaries, with the sponsor as body and the
 * call to action as header, either of which may be missing.
 */
data class MatchSummary(
    val duration: Long,
    val caption: String,
    val sponsor: SponsorEntity?,
    val callToAction: LinkEntity?,
    val home: MatchSummaryStoryEntity,
    val away: MatchSummaryStoryEntity
) : ArticleContent() {
    override fun getHeader(): LinkEntity? = callToAction
    override fun getBody(): SponsorEntity? = sponsor
}
