package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent.
 */
@Serializable
data class RoundResponse(
    val roundId: Long? = null,
    val name: String? = null,
    val isCurrentRound: Boolean? = null,
    val matches: List<MatchDto?>? = null,
    val byes: List<TeamDto?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val fieldSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, ListSerializer(MatchDto.serializer().nullable), ListSerializer(TeamDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, roundId: Long?, name: String?, isCurrentRound: Boolean?, matches: List<*>?, byes: List<*>?) : this(roundId, name, isCurrentRound, matches as List<MatchDto?>?, byes as List<TeamDto?>?)
}
