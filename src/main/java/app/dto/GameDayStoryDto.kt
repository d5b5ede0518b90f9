/*
 * Holds one game-day story entry as a serializable data class in which all 17 properties are
 * nullable and default to null, so any subset of keys may be absent. A second constructor takes a
 * presence mask and a trailing marker, ignores both, and casts its three untyped lists to their
 * element types. Those casts are unchecked, so a list with the wrong element type fails only when
 * an element is read.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable
data class GameDayStoryDto(
    val type: String? = null,
    val duration: Long? = null,
    val caption: String? = null,
    val sponsor: SponsorDto? = null,
    val callToAction: LinkDto? = null,
    val homePlayer: ProfileDto? = null,
    val awayPlayer: ProfileDto? = null,
    val stats: List<StatDto?>? = null,
    val ticketsUrl: String? = null,
    val homeImageUrl: String? = null,
    val awayImageUrl: String? = null,
    val tips: List<MatchTipDto?>? = null,
    val positionGroups: List<PositionGroupDto?>? = null,
    val video: ContentResponse? = null,
    val previousMatch: MatchDto? = null,
    val home: MatchSummaryStoryDto? = null,
    val away: MatchSummaryStoryDto? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, type: String?, duration: Long?, caption: String?, sponsor: SponsorDto?, callToAction: LinkDto?, homePlayer: ProfileDto?, awayPlayer: ProfileDto?, stats: List<*>?, ticketsUrl: String?, homeImageUrl: String?, awayImageUrl: String?, tips: List<*>?, positionGroups: List<*>?, video: ContentResponse?, previousMatch: MatchDto?, home: MatchSummaryStoryDto?, away: MatchSummaryStoryDto?, serializationConstructorMarker: Any?) : this(type, duration, caption, sponsor, callToAction, homePlayer, awayPlayer, stats as List<StatDto?>?, ticketsUrl, homeImageUrl, awayImageUrl, tips as List<MatchTipDto?>?, positionGroups as List<PositionGroupDto?>?, video, previousMatch, home, away)

    companion object {
        // Slots follow constructor order. Slot 7 is stats, 11 is tips and 12 is positionGroups,
        // each a list whose elements may be null; every other slot is null. @JvmField exposes the
        // array as a static field, and any reader must use these same indices.
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            ListSerializer(StatDtoSerializer.nullable),
            null,
            null,
            null,
            ListSerializer(MatchTipDtoSerializer.nullable),
            ListSerializer(PositionGroupDtoSerializer.nullable),
            null,
            null,
            null,
            null
        )
    }
}
