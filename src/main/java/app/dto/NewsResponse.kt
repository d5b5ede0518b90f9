package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Both lists may be absent, and single entries in them may be null.
 */
@Serializable
data class NewsResponse(
    val featured: List<ContentResponse?>? = null,
    val items: List<ContentResponse?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(ContentResponse.serializer().nullable), ListSerializer(ContentResponse.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, featured: List<*>?, items: List<*>?) : this(featured as List<ContentResponse?>?, items as List<ContentResponse?>?)
}
