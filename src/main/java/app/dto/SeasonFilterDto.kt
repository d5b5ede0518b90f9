package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and list entries may be null.
 */
@Serializable
data class SeasonFilterDto(
    val id: Long? = null,
    val name: String? = null,
    val rounds: List<IdentifierDto<Long>?>? = null,
    val teams: List<TeamDto?>? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(IdentifierDto.serializer(Long.serializer()).nullable), ListSerializer(TeamDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, id: Long?, name: String?, rounds: List<*>?, teams: List<*>?) : this(id, name, rounds as List<IdentifierDto<Long>?>?, teams as List<TeamDto?>?)
}
