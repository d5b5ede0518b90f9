package app.dto

import kotlinx.serialization.Serializable

/**
 * This implements Section. Both title and items may be absent and then decode to null.
 */
@Serializable
data class PositionGroupDto(
    @get:JvmName("title") val title: String? = null,
    @get:JvmName("items") val items: List<PositionDto?>? = null,
) : Section {
    /** Section (a Java interface) is read through its getters. */
    override fun getTitle(): String? = title

    override fun getItems(): List<*>? = items

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, items: List<*>?) : this(title, items as List<PositionDto?>?)
}
