package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class RoundDto(
    val matches: List<MatchesDto?>? = null,
    val id: Long? = null,
    val name: String? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(MatchesDto.serializer().nullable), null, null)
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, matches: List<*>?, id: Long?, name: String?) : this(matches as List<MatchesDto?>?, id, name)
}
