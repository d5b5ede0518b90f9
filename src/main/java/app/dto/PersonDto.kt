package app.dto

import kotlinx.serialization.Serializable

/**
 * Both names default to null, so a payload with neither key still decodes.
 */
@Serializable
data class PersonDto(
    val firstName: String? = null,
    val lastName: String? = null
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, firstName: String?, lastName: String?) : this(firstName, lastName)
}
