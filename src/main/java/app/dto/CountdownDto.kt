package app.dto

import kotlinx.serialization.Serializable

/**
 * Fields default to null, so even an empty object decodes.
 */
@Serializable
data class CountdownDto(
    val sponsor: SponsorDto? = null,
    val text: String? = null,
    val time: String? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, sponsor: SponsorDto?, text: String?, time: String?) : this(sponsor, text, time)
}
