/*
 * Match ticketing content with ticket URL and team images, exposing link as header and sponsor as
 * body.
 */
package app.model

data class MatchTicketing(val duration: Long, val caption: String, val sponsor: SponsorEntity?, val link: LinkEntity?, val ticketsUrl: String, val homeImageUrl: String, val awayImageUrl: String) : ArticleContent() {
    override fun getHeader(): LinkEntity? = link
    override fun getBody(): SponsorEntity? = sponsor

}
