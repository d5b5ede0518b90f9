package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * items can itself be null or contain null entries.
 */
@Serializable
data class TvCollectionResponse(
  val hasMore: Boolean? = null,
  val pageNumber: Int? = null,
  val pageSize: Int? = null,
  val totalCount: Int? = null,
  val start: String? = null,
  val items: List<ContentResponse?>? = null
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, null, null, null, null, ListSerializer(ContentResponse.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, hasMore: Boolean?, pageNumber: Int?, pageSize: Int?, totalCount: Int?, start: String?, items: List<*>?) : this(hasMore, pageNumber, pageSize, totalCount, start, items as List<ContentResponse?>?)
}
