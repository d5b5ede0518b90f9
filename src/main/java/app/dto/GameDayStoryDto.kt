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
     * Entries line up with constructor properties by position; only the list fields at indexes 7,
     * 11 and 12 need an explicit serializer, the rest use their own. Adding or moving a property
     * means shifting this array too.
     */
    companion object {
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
