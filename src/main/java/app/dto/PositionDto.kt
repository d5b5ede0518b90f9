package app.dto

import kotlinx.serialization.Serializable

/**
 * Every field is optional, and a key missing from the input decodes to null.
 */
@Serializable
data class PositionDto(
    val id: Long? = null,
    val name: String? = null,
    val homeProfileId: Long? = null,
    val awayProfileId: Long? = null,
    val homeProfile: ProfileDto? = null,
    val awayProfile: ProfileDto? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen1: Int, id: Long?, name: String?, homeProfileId: Long?, awayProfileId: Long?, homeProfile: ProfileDto?, awayProfile: ProfileDto?) : this(id, name, homeProfileId, awayProfileId, homeProfile, awayProfile)
}
