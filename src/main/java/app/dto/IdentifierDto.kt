package app.dto

import kotlinx.serialization.Serializable

/**
 * Generic over the id type. Both fields default to null, so either key may be missing.
 */
@Serializable
data class IdentifierDto<T>(
    val id: T? = null,
    val name: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the mask marks the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(seen1: Int, id: T?, name: String?) : this(id, name)
}
