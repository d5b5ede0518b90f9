package app.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so either key may be absent.
 */
@Serializable
data class PositionGroupsBodyDto(
    val title: String? = null,
    val positions: List<PositionBodyDto?>? = null,
) {
    companion object {
        /** The serializers of the list and map properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(PositionBodyDto.serializer().nullable))
    }

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, positions: List<*>?) : this(title, positions as List<PositionBodyDto?>?)
}
