package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * The counts are nullable, so absent attempts or made decode to null, not zero.
 */
@Serializable
data class ScoringDataDto(
    val attempts: Int? = null,
    val made: Int? = null,
    val summaries: List<String?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, ListSerializer(String.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, attempts: Int?, made: Int?, summaries: List<*>?) : this(attempts, made, summaries as List<String?>?)
}
