/*
 * Converts one match payload into a detailed match model by reading each payload field once and
 * either defaulting it in place or handing it to an injected mapper for nested parts such as
 * teams, dates, URLs, competition, officials, stats and timeline. A missing or non-numeric match
 * id throws; the other values are gathered into locals and passed by name to a single model
 * constructor call.
 */
package app.mapper

import app.dto.MatchDto
import app.model.BroadcastChannel
import app.model.DetailedMatch
import app.model.MatchPhase
import app.model.MatchStatus

/**
 * Maps a [MatchDto] to a [DetailedMatch]; absent values become empty strings, `false`, `-1` or empty lists.
 */
class MatchMapper3(
    private val teamMapper: TeamEntityMapper,
    private val dateMapper: DateMapper,
    private val profileMapper: ProfileMapper,
    private val urlMapper: UrlResolver,
    private val competitionMapper: CompetitionMapper2,
    private val positionsGroupMapper: SectionMapper,
    private val videoProviderMapper: LinkMapper,
    private val timelineMapper: ContentInfoMapper,
    private val matchStatsMapper: StandingsMapper,
    private val sponsorEntityMapper: SponsorMapper
) : Mapper<MatchDto?, DetailedMatch>() {
    override fun map(input: MatchDto?): DetailedMatch = mapMatch(input)

    fun mapMatch(dto: MatchDto?): DetailedMatch {
        // A null payload, a null id or id text that is not a valid Long, such as "12a", all end in
        // IllegalArgumentException here; after this line dto is known to be non-null.
        val id = dto?.matchId?.toLongOrNull() ?: throw IllegalArgumentException("MatchDto missing matchId")

        val roundTitle = dto.roundTitle ?: ""
        val matchState = MatchStatus.fromValue(dto.matchState)
        val matchMode = MatchPhase.from(dto.matchMode)
        val url = urlMapper.resolveUrl(dto.url)
        val startTime = dateMapper.parseDate(dto.startTime)
        // The raw start time text is kept beside the parsed value, so the original string survives
        // whatever parseDate returns.
        val startTimeString = dto.startTime
        val homeTeam = teamMapper.toTeamEntity(dto.homeTeam)
        val awayTeam = teamMapper.toTeamEntity(dto.awayTeam)
        val venue = dto.venue ?: ""
        val venueCity = dto.venueCity ?: ""

        val updated = dateMapper.parseDate(dto.updated)
        val updatedString = dto.updated
        // Missing numeric fields become -1 here and below, as a Long or an Int to match the field,
        // so callers must read -1 as no value rather than as a count.
        val gameSeconds = dto.gameSeconds ?: -1L

        val channels = dto.broadcastChannels
        // A missing channel list becomes empty; null entries inside a present list are dropped
        // before conversion, so [null, "x"] maps just one channel.
        val broadcastChannels = if (channels != null) {
            channels.filterNotNull().map { BroadcastChannel.fromValue(it) }
        } else {
            emptyList()
        }

        val animateMatchClock = dto.animateMatchClock ?: false
        val attendance = dto.attendance ?: -1
        val competition = competitionMapper.mapCompetition(dto.competition)
        val groundConditions = dto.groundConditions ?: ""
        val hasExtraTime = dto.hasExtraTime ?: false
        val hasOnFieldTracking = dto.hasOnFieldTracking ?: false
        val officials = profileMapper.mapList(dto.officials)
        val positionGroups = positionsGroupMapper.mapList(dto.positionGroups)
        val segmentCount = dto.segmentCount ?: -1
        val segmentDuration = dto.segmentDuration ?: -1L
        val showTeamPositions = dto.showTeamPositions ?: false
        val showPlayerPositions = dto.showPlayerPositions ?: false
        val stats = matchStatsMapper.toStandings(dto.stats)
        val timeline = timelineMapper.mapList(dto.timeline)
        val videoProviders = videoProviderMapper.mapList(dto.videoProviders)

        val roundNumber = dto.roundNumber ?: -1L
        val seasonId = dto.seasonId ?: -1L
        // Only the primary entry of the site URL object is resolved; a null siteUrl passes null to
        // resolveUrl.
        val siteUrl = urlMapper.resolveUrl(dto.siteUrl?.primary)
        // Unlike the other nested parts, a missing sponsor is never passed to its mapper and stays
        // null in the model.
        val sponsor = dto.sponsor?.let { sponsorEntityMapper.toSponsor(it) }

        return DetailedMatch(
            id = id,
            roundTitle = roundTitle,
            matchState = matchState,
            matchMode = matchMode,
            url = url,
            startTime = startTime,
            startTimeString = startTimeString,
            homeTeam = homeTeam,
            awayTeam = awayTeam,
            venue = venue,
            venueCity = venueCity,
            updated = updated,
            updatedString = updatedString,
            gameSeconds = gameSeconds,
            broadcastChannels = broadcastChannels,
            animateMatchClock = animateMatchClock,
            attendance = attendance,
            competition = competition,
            groundConditions = groundConditions,
            hasExtraTime = hasExtraTime,
            hasOnFieldTracking = hasOnFieldTracking,
            officials = officials,
            positions = positionGroups,
            segmentCount = segmentCount,
            segmentDuration = segmentDuration,
            showTeamPositions = showTeamPositions,
            showPlayerPositions = showPlayerPositions,
            stats = stats,
            timeline = timeline,
            videoProviders = videoProviders,
            roundNumber = roundNumber,
            seasonId = seasonId,
            siteUrl = siteUrl,
            sponsor = sponsor
        )
    }
}
