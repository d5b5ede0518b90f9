/*
 * Lineup article content grouped by position; getHeader gives link and getBody gives sponsor,
 * either null.
 */
package app.model

data class MatchLineup(
    val duration: Long,
    val caption: String,
    val sponsor: SponsorEntity?,
    val link: LinkEntity?,
    val positionGroups: List<GroupEntity>
) : ArticleContent() {
    override fun getHeader(): LinkEntity? = link
    override fun getBody(): SponsorEntity? = sponsor
}
