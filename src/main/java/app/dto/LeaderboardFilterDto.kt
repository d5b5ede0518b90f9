package app.dto

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any key may be absent.
 */
@Serializable
data class LeaderboardFilterDto(
    val name: String? = null,
    val value: Long? = null,
    val theme: ThemeDto? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, name: String?, value: Long?, theme: ThemeDto?) : this(name, value, theme)
}
