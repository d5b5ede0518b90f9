/*
 * Match preview content pairing a video with an optional sponsor and link. ArticleContent's header
 * and body hooks return that link and sponsor.
 */
package app.model

data class MatchPreview(
    val duration: Long,
    val caption: String,
    val sponsor: SponsorEntity?,
    val link: LinkEntity?,
    val video: Video2,
    val videoDetailed: Video? = null
) : ArticleContent() {
    override fun getHeader(): LinkEntity? = link
    override fun getBody(): SponsorEntity? = sponsor

}
