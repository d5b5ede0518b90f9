package app.dto

import kotlinx.serialization.Serializable

/**
 * Both the list and its entries may be null, so readers of items must handle each case.
 */
@Serializable
data class StatsMetaGroupDto(
    override val title: String? = null,
    override val items: List<StatsItemDto?>? = null,
) : ItemsHolder<StatsItemDto?>
