package app.dto

import kotlinx.serialization.Serializable

/**
 * Both keys default to null, so either may be missing from the input.
 */
@Serializable
data class ForceUpdateVersion(
    val android: String? = null,
    val ios: String? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, android: String?, ios: String?) : this(android, ios)
}
