package app.dto

import kotlinx.serialization.Serializable

/**
 * Both overridden ItemsHolder members default to null when their keys are absent.
 */
@Serializable
data class GroupsDto(
    override val title: String? = null,
    override val items: List<StatDto?>? = null,
) : ItemsHolder
