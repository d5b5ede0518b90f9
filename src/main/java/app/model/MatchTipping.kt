/*
 * Match tipping content listing tips, with link as header and sponsor as body.
 */
package app.model

data class MatchTipping(val duration: Long, val caption: String, val sponsor: SponsorEntity?, val link: LinkEntity?, val tips: List<MatchTipEntity>) : ArticleContent() {
    override fun getHeader(): LinkEntity? = link
    override fun getBody(): SponsorEntity? = sponsor

}
