/*
 * Exposes the nullable link as the ArticleContent header and the nullable sponsor as the body.
 */
package app.model

data class Login(
	val duration: Long,
	val caption: String,
	val sponsor: SponsorEntity?,
	val link: LinkEntity?
) : ArticleContent() {
    override fun getHeader(): LinkEntity? = link
    override fun getBody(): SponsorEntity? = sponsor

}
