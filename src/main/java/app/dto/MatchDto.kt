/*
 * Models one match as a data class with 44 properties, each nullable and defaulting to null, so
 * input may omit any key. @Serializable has the plugin provide the serializer. The companion's
 * serializers array holds the element serializers for the five list properties, and the secondary
 * constructor accepts two Int masks plus every value. It casts the star-projected lists back to
 * their element types and delegates to the primary constructor. Teams, calls to action, stats and
 * the other nested values are further @Serializable DTOs.
 */
package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Data-class equality, hashCode and copy cover all 44 properties. In the secondary constructor,
 * the List<*> casts are unchecked because of erasure. A list holding the wrong element type is
 * therefore not caught there and would fail only when an element is read as its declared type.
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
) {
    // The array has one slot per primary-constructor property, in declaration order, so its size
    // is 44. Index 15 is broadcastChannels, 27 is videoProviders, 28 is timeline, 34 is
    // positionGroups and 35 is officials; every other slot is null. Inserting, removing or
    // reordering a property shifts these positions, so the array must be rebuilt to match the new
    // order.
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, ListSerializer(String.serializer().nullable), null, null, null, null, null, null, null, null, null, null, null, ListSerializer(VideoProvidersDto.serializer().nullable), ListSerializer(TimelineDto.serializer().nullable), null, null, null, null, null, ListSerializer(PositionGroupDto.serializer().nullable), ListSerializer(ProfileDto.serializer().nullable), null, null, null, null, null, null, null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seen1: Int, type: String?, matchId: String?, name: String?, roundTitle: String?, roundName: String?, matchState: String?, matchMode: String?, gameState: String?, venue: String?, venueCity: String?, url: String?, homeTeam: TeamDto?, awayTeam: TeamDto?, startTime: String?, gameSeconds: Long?, broadcastChannels: List<*>?, gameNumber: Int?, updated: String?, competitionName: String?, competitionId: Long?, primaryCallToAction: CtaDto?, secondaryCallToAction: CtaDto?, storyAction: StoryActionDto?, imageUrl: String?, sponsor: SponsorDto?, seasonId: Long?, roundNumber: Long?, videoProviders: List<*>?, timeline: List<*>?, stats: MatchStatsDto?, showPlayerPositions: Boolean?, showTeamPositions: Boolean?, segmentDuration: Long?, segmentCount: Int?, positionGroups: List<*>?, officials: List<*>?, hasOnFieldTracking: Boolean?, hasExtraTime: Boolean?, groundConditions: String?, dateModified: String?, competition: CompetitionDto?, attendance: Int?, animateMatchClock: Boolean?, siteUrl: SiteUrlDto?) : this(type, matchId, name, roundTitle, roundName, matchState, matchMode, gameState, venue, venueCity, url, homeTeam, awayTeam, startTime, gameSeconds, broadcastChannels as List<String?>?, gameNumber, updated, competitionName, competitionId, primaryCallToAction, secondaryCallToAction, storyAction, imageUrl, sponsor, seasonId, roundNumber, videoProviders as List<VideoProvidersDto?>?, timeline as List<TimelineDto?>?, stats, showPlayerPositions, showTeamPositions, segmentDuration, segmentCount, positionGroups as List<PositionGroupDto?>?, officials as List<ProfileDto?>?, hasOnFieldTracking, hasExtraTime, groundConditions, dateModified, competition, attendance, animateMatchClock, siteUrl)
}
