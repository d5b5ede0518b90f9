package app.dto

import kotlinx.serialization.Serializable

/**
 * Title and items implement Section, and both default to null.
 */
@Serializable
internal data class NavigationGroupDto(
    override val title: String? = null,
    override val items: List<NavigationItemDto?>? = null,
) : Section
