package app.dto

import kotlinx.serialization.Serializable

/**
 * This implements ItemsHolder. Both title and items may be absent and then decode to null.
 */
@Serializable
internal data class PositionGroupDto(
    override val title: String? = null,
    override val items: List<PositionDto?>? = null,
) : ItemsHolder<PositionDto?>
