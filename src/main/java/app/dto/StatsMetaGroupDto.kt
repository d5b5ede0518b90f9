package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Both the list and its entries may be null, so readers of items must handle each case.
 */
@Serializable
data class StatsMetaGroupDto(
    @get:JvmName("title") val title: String? = null,
    @get:JvmName("items") val items: List<StatsMetaDto?>? = null,
) : Section {
    /** Section (a Java interface) is read through its getters. */
    override fun getTitle(): String? = title

    override fun getItems(): List<*>? = items

    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val serializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(StatsMetaDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, items: List<*>?) : this(title, items as List<StatsMetaDto?>?)
}
