package app.dto

import kotlinx.serialization.Serializable

/**
 * Both groups default to null when their key is absent.
 */
@Serializable
data class DisciplineDto(
    val sendOff: SummaryGroupDto? = null,
    val sinBin: SummaryGroupDto? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, sendOff: SummaryGroupDto?, sinBin: SummaryGroupDto?) : this(sendOff, sinBin)
}
