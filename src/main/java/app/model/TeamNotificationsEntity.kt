package app.model

import kotlinx.serialization.Serializable

/**
 * Serialized with property names as keys; renaming a property changes the encoded form.
 */
@Serializable
data class TeamNotificationsEntity(
    val teamId: Long,
    val enabledSettings: List<NotificationPrefix>
)
