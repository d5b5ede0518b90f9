package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Both the seasons list and each entry in it may be null.
 */
@Serializable public data class CurrentCompetitionDto(public val seasons: kotlin.collections.List<SeasonDto?>? = null, public val id: kotlin.Long? = null, public val name: kotlin.String? = null) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, seasons: kotlin.collections.List<SeasonDto?>?, id: kotlin.Long?, name: kotlin.String?) : this(seasons, id, name)

    public companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(SeasonDto.serializer().nullable), null, null)

    }
}
