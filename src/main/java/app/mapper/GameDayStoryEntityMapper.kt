/*
 * Builds one ArticleContent subtype for each game-day story, chosen by the story's type string.
 * Any other type, including a null story or a null type, raises IllegalArgumentException, which
 * GameDayMapper catches to skip the story. Every branch defaults duration to 10 and maps the
 * sponsor and call-to-action only when they are present. Six branches replace a null or blank
 * caption with a fixed one, while MatchSummary and Login only replace a null caption, with an
 * empty string.
 */
package app.mapper

import app.dto.GameDayStoryDto
import app.model.ArticleContent
import app.model.Login
import app.model.MatchFantasyPlayer
import app.model.MatchLineup
import app.model.MatchPreview
import app.model.MatchPreviousMeetup
import app.model.MatchSummary
import app.model.MatchTicketing
import app.model.MatchTipEntity
import app.model.MatchTipping
import app.model.Summary2

/**
 * Holds the sub-mappers that the story types need; matchTipMapper is the only one reached through
 * a property (its authorMapper) rather than called directly.
 */
class GameDayStoryEntityMapper(
        private val profileMapper: ProfileMapper,
        private val statMapper: StatsMapper,
        private val sponsorMapper: SponsorMapper,
        private val linkMapper: LinkItemMapper,
        private val videoMapper: ContentMapper2,
        private val matchMapper: MatchMapper,
        private val matchTipMapper: MatchTipMapper,
        private val positionsGroupMapper: SectionMapper,
        private val matchSummaryStoryMapper: ProfileExtrasMapper
) : Mapper<Any?, Any?>() {

    /**
     * Stories need the match to resolve tips, so the single-argument mapFrom always throws;
     * callers must use toStoryEntity instead.
     */
    override fun mapFrom(value: Any?): Any {
        throw RuntimeException("GameDayStoryEntityMapper, DO NOT use the default mapFrom!")
    }

    /**
     * Inside each branch, story is smart-cast to non-null, because a null story gives a null type
     * and falls through to else.
     */
    fun toStoryEntity(story: GameDayStoryDto?, match: Summary2): ArticleContent {
        // Caption example: "  " is blank, so a MatchLineup gets "Starting Lineup", but a
        // MatchSummary keeps "  " because it only replaces null. In MatchTipping, a tip whose
        // teamId equals match.awayTeam.id gets the away team; any other id, or a null tip, gets
        // the home team, and a missing winByScore becomes -1. That branch needs match.awayTeam to
        // be non-null, and also match.homeTeam whenever a tip is not for the away team; otherwise
        // it throws NullPointerException.
        when (story?.type) {
            "MatchFantasyPlayer" -> return MatchFantasyPlayer(
                    duration = story.duration ?: 10L,
                    caption = if (story.caption != null && !story.caption.isBlank()) story.caption else "Fantasy Focus",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map),
                    homePlayer = profileMapper.toProfile(story.homePlayer),
                    awayPlayer = profileMapper.toProfile(story.awayPlayer),
                    stats = statMapper.mapList(story.stats))
            "MatchLineup" -> return MatchLineup(
                    duration = story.duration ?: 10L,
                    caption = if (story.caption != null && !story.caption.isBlank()) story.caption else "Starting Lineup",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map),
                    positionGroups = positionsGroupMapper.mapList(story.positionGroups))
            "MatchPreview" -> return MatchPreview(
                    duration = story.duration ?: 10L,
                    caption = if (story.caption != null && !story.caption.isBlank()) story.caption else "Match Preview",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map),
                    video = videoMapper.mapContentLite(story.video))
            "MatchPreviousMeetup" -> return MatchPreviousMeetup(
                    duration = story.duration ?: 10L,
                    caption = if (story.caption != null && !story.caption.isBlank()) story.caption else "Last time they met",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map),
                    previousMatch = matchMapper.toMatch(story.previousMatch),
                    video = videoMapper.mapContentLite(story.video)
            )
            "MatchSummary" -> return MatchSummary(
                    duration = story.duration ?: 10L,
                    caption = story.caption ?: "",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    callToAction = story.callToAction?.let(linkMapper::map),
                    home = matchSummaryStoryMapper.map(story.home),
                    away = matchSummaryStoryMapper.map(story.away))
            "MatchTicketing" -> return MatchTicketing(
                    duration = story.duration ?: 10L,
                    caption = if (story.caption != null && !story.caption.isBlank()) story.caption else "That's a wrap",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map),
                    ticketsUrl = story.ticketsUrl ?: "",
                    homeImageUrl = story.homeImageUrl ?: "",
                    awayImageUrl = story.awayImageUrl ?: "")
            "MatchTipping" -> return MatchTipping(
                    duration = story.duration ?: 10L,
                    caption = if (story.caption != null && !story.caption.isBlank()) story.caption else "Our Expert Tipsters",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map),
                    // a tip backs the away team when its team id matches, otherwise the home team
                    tips = story.tips?.map { matchTip ->
                        MatchTipEntity(matchTipMapper.authorMapper.toCompetition(matchTip?.author), if (match.awayTeam!!.id == matchTip?.teamId) match.awayTeam else match.homeTeam!!, matchTip?.winByScore ?: -1)
                    } ?: emptyList())
            "Login" -> return Login(
                    duration = story.duration ?: 10L,
                    caption = story.caption ?: "",
                    sponsor = story.sponsor?.let(sponsorMapper::toSponsor),
                    link = story.callToAction?.let(linkMapper::map))
            else -> throw IllegalArgumentException("Unknown GameDayStoryEntityMapper")
        }
    }

}
