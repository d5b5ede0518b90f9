/*
 * Converts match data into Summary2 from a MatchDto, a raw JSON element or a list. toMatch does
 * all the field mapping. fromJson and toMatches wrap it, turning failures into null or dropped
 * entries instead of exceptions. Teams, calls to action, the story action, dates and URLs go
 * through the injected mappers.
 */
package app.mapper

import app.dto.MatchDto
import android.util.Log
import app.model.BroadcastChannel
import app.model.MatchPhase
import app.model.Summary2
import app.model.MatchStatus
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json

class MatchMapper2(
    val teamMapper: TeamEntityMapper,
    val ctaMapper: CompetitionEntityMapper,
    private val storyActionMapper: SponsorImageMapper,
    val timeMapper: DateMapper,
    val urlMapper: UrlResolver,
) : Mapper<MatchDto?, Summary2>() {

    /**
     * This lenient decoder is used by fromJson, so keys that MatchDto lacks are skipped instead of
     * failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override operator fun invoke(dto: MatchDto?): Summary2 = toMatch(dto)

    fun toMatch(dto: MatchDto?): Summary2 {
        // matchId arrives as text: "123" becomes 123L, while a null dto, a null id or text like
        // "12a" throws.
        val matchId = dto?.matchId?.toLongOrNull() ?: throw IllegalArgumentException("MatchDto missing matchId")
        // roundTitle is preferred, then roundName, then "".
        val roundTitle = dto.roundTitle ?: dto.roundName ?: ""
        val status = MatchStatus.fromValue(dto.matchState)
        val mode = MatchPhase.from(dto.matchMode)
        val url = urlMapper.resolveUrl(dto.url)
        val timestamp = timeMapper.parseDate(dto.startTime)
        val startTimeString = dto.startTime
        val homeTeam = dto.homeTeam?.let(teamMapper::toTeamStanding)
        val awayTeam = dto.awayTeam?.let(teamMapper::toTeamStanding)
        val venue = dto.venue ?: ""
        val venueCity = dto.venueCity ?: ""
        val updated = timeMapper.parseDate(dto.updated)
        val updatedString = dto.updated
        val duration = dto.gameSeconds ?: -1L
        // Null channel entries are dropped before conversion, and a missing list gives an empty
        // list.
        val broadcastChannels = dto.broadcastChannels?.filterNotNull()?.map(BroadcastChannel.Companion::fromValue) ?: emptyList()
        val name = dto.name ?: ""
        val gameNumber = dto.gameNumber ?: -1
        val competitionId = dto.competitionId ?: -1L
        val competitionName = dto.competitionName ?: ""
        // Both calls to action receive the parsed matchId along with their DTO.
        val primaryCta = ctaMapper.mapEntity(dto.primaryCallToAction, matchId)
        val secondaryCta = ctaMapper.mapEntity(dto.secondaryCallToAction, matchId)
        val storyAction = dto.storyAction?.let(storyActionMapper::toSponsorImage)
        val imageUrl = urlMapper.resolveUrl(dto.imageUrl)

        return Summary2(matchId, roundTitle, status, mode, url, timestamp, startTimeString, homeTeam, awayTeam, venue, venueCity, updated, updatedString, duration, broadcastChannels, name, gameNumber, competitionId, competitionName, primaryCta, secondaryCta, storyAction, imageUrl)
    }

    // Re-encodes the element and decodes it as a match
    fun fromJson(element: JsonElement?): Summary2? {
        if (element == null) return null
        return try {
            // The element is written back to a string with the default Json so the lenient
            // instance can decode it as a MatchDto.
            val encoded = Json.encodeToString(JsonElement.serializer(), element)
            toMatch(json.decodeFromString(MatchDto.serializer(), encoded))
        } catch (e: Exception) {
            Log.w("MatchMapper2", e.toString())
            null
        }
    }

    /**
     * A null list gives an empty result, and any entry whose toMatch throws is left out without
     * logging, so one bad match does not fail the rest.
     */
    fun toMatches(list: List<MatchDto?>?): List<Summary2> = list.orEmpty().mapNotNull { dto ->
        try {
            toMatch(dto)
        } catch (e: Exception) {
            null
        }
    }
}
