package app.model

data class Login(
	val duration: Long,
	val caption: String,
	val sponsor: SponsorEntity?,
	val link: Link?
) : ArticleContent() {
	/**
	 * Link serves as header and sponsor as body, and either may be null.
	 */
	override fun getHeader() = link
	override fun getBody() = sponsor
}
