package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.MapSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Map keys and values can both be null; callers must check each.
 */
@Serializable
data class DeepLinkDto (
    val type: String? = null,
    val parameters: Map<String?,String?>? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, MapSerializer(String.serializer().nullable, String.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, type: String?, parameters: Map<*, *>?) : this(type, parameters as Map<String?,String?>?)
}
