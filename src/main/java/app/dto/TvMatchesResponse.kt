package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing key decodes without error.
 */
@Serializable
data class TvMatchesResponse(
    val type: String? = null,
    val competition: CompetitionFilterDto? = null,
    val competitions: List<CompetitionFilterDto?>? = null,
    val subTypes: List<IdentifierDto<String>?>? = null,
    val videos: TvCollectionResponse? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(CompetitionFilterDto.serializer().nullable), ListSerializer(IdentifierDto.serializer(String.serializer()).nullable), null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen1: Int, type: String?, competition: CompetitionFilterDto?, competitions: List<*>?, subTypes: List<*>?, videos: TvCollectionResponse?) : this(type, competition, competitions as List<CompetitionFilterDto?>?, subTypes as List<IdentifierDto<String>?>?, videos)
}
