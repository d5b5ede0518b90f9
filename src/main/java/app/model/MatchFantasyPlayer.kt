/*
 * Pairs a home and an away player with their shared stats as article content.
 */
package app.model

data class MatchFantasyPlayer(
    val duration: Long,
    val caption: String,
    val sponsor: SponsorEntity?,
    val link: LinkEntity?,
    val homePlayer: Summary3,
    val awayPlayer: Summary3,
    val stats: List<Stat>
) : ArticleContent() {
    override fun getHeader(): LinkEntity? = link
    override fun getBody(): SponsorEntity? = sponsor
}
