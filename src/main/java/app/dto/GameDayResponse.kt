package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * The items list may be null and may also contain null entries.
 */
@Serializable
data class GameDayResponse(
    val competition: CompetitionDto? = null,
    val match: MatchDto? = null,
    val name: String? = null,
    val text: String? = null,
    val sponsor: SponsorDto? = null,
    val items: List<GameDayStoryDto?>? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, ListSerializer(GameDayStoryDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, competition: CompetitionDto?, match: MatchDto?, name: String?, text: String?, sponsor: SponsorDto?, items: List<*>?) : this(competition, match, name, text, sponsor, items as List<GameDayStoryDto?>?)
}
