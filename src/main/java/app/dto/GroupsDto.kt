package app.dto

import kotlinx.serialization.Serializable

/**
 * Both overridden Section members default to null when their keys are absent.
 */
@Serializable
data class GroupsDto(
    @get:JvmName("title") val title: String? = null,
    @get:JvmName("items") val items: List<StatDto?>? = null,
) : Section {
    /** Section (a Java interface) is read through its getters. */
    override fun getTitle(): String? = title

    override fun getItems(): List<*>? = items

    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, title: String?, items: List<*>?) : this(title, items as List<StatDto?>?)
}
