package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is optional; a missing winByScore decodes as null.
 */
@Serializable
data class MatchTipDto(
    val author: AuthorDto? = null,
    val teamId: Long? = null,
    val winByScore: Int? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, author: AuthorDto?, teamId: Long?, winByScore: Int?) : this(author, teamId, winByScore)
}
