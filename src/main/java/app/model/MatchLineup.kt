package app.model

/**
 * Same duration, caption, sponsor and link shape as MatchFantasyPlayer, holding position groups.
 */
data class MatchLineup(
    val duration: Long,
    val caption: String,
    override val sponsor: SponsorEntity?,
    override val link: Link?,
    val positionGroups: List<PositionGroup>
) : ArticleContent()
