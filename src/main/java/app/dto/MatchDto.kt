package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes and
 * the absent value reads as null. The lists also allow null elements, so a null entry inside an
 * array decodes rather than failing the whole match.
 */
@Serializable
data class MatchDto(
    val type: String? = null,
    val matchId: String? = null,
    val name: String? = null,
    val roundTitle: String? = null,
    val roundName: String? = null,
    val matchState: String? = null,
    val matchMode: String? = null,
    val gameState: String? = null,
    val venue: String? = null,
    val venueCity: String? = null,
    val url: String? = null,
    val homeTeam: TeamDto? = null,
    val awayTeam: TeamDto? = null,
    val startTime: String? = null,
    val gameSeconds: Long? = null,
    val broadcastChannels: List<String?>? = null,
    val gameNumber: Int? = null,
    val updated: String? = null,
    val competitionName: String? = null,
    val competitionId: Long? = null,
    val primaryCallToAction: CtaDto? = null,
    val secondaryCallToAction: CtaDto? = null,
    val storyAction: StoryActionDto? = null,
    val imageUrl: String? = null,
    val sponsor: SponsorDto? = null,
    val seasonId: Long? = null,
    val roundNumber: Long? = null,
    val videoProviders: List<VideoProvidersDto?>? = null,
    val timeline: List<TimelineDto?>? = null,
    val stats: MatchStatsDto? = null,
    val showPlayerPositions: Boolean? = null,
    val showTeamPositions: Boolean? = null,
    val segmentDuration: Long? = null,
    val segmentCount: Int? = null,
    val positionGroups: List<PositionGroupDto?>? = null,
    val officials: List<ProfileDto?>? = null,
    val hasOnFieldTracking: Boolean? = null,
    val hasExtraTime: Boolean? = null,
    val groundConditions: String? = null,
    val dateModified: String? = null,
    val competition: CompetitionDto? = null,
    val attendance: Int? = null,
    val animateMatchClock: Boolean? = null,
    val siteUrl: SiteUrlDto? = null,
)
