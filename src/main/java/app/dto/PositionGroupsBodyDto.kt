package app.dto

import kotlinx.serialization.Serializable

/**
 * Both properties default to null, so either key may be absent.
 */
@Serializable
data class PositionGroupsBodyDto(
    val title: String? = null,
    val positions: List<PositionBodyDto?>? = null,
)
