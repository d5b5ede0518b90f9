package app.dto

import kotlinx.serialization.Serializable

/**
 * id is a String here, not Long as in other DTOs.
 */
@Serializable
data class MatchesDto(
    val id: String? = null,
    val name: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, id: String?, name: String?) : this(id, name)
}
