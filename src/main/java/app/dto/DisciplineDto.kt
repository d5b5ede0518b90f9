package app.dto

import kotlinx.serialization.Serializable

/**
 * Both groups default to null when their key is absent.
 */
@Serializable
internal data class DisciplineDto(
    val sendOff: SummaryGroupDto? = null,
    val sinBin: SummaryGroupDto? = null,
)
