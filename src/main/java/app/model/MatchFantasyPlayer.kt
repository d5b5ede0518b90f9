package app.model

/**
 * Sponsor and link are nullable overrides; content may carry neither of them.
 */
data class MatchFantasyPlayer(
    val duration: Long,
    val caption: String,
    override val sponsor: SponsorEntity?,
    override val link: Link?,
    val homePlayer: PlayerSummary,
    val awayPlayer: PlayerSummary,
    val stats: List<Stat>
) : ArticleContent()
