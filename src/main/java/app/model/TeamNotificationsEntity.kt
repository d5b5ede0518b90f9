package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Serialized with property names as keys; renaming a property changes the encoded form.
 */
@Serializable
data class TeamNotificationsEntity(
    val teamId: Long,
    val enabledSettings: List<TeamStatKey>
) {
    /**
     * The constructor that the hand-written serializer calls: seen marks the keys that were read
     * (bit 1 teamId, bit 2 enabledSettings); both are required.
     */
    constructor(seen: Int, teamId: Long, enabledSettings: List<TeamStatKey>?) : this(
        if (seen and 1 != 0) teamId else throw MissingFieldException("teamId", "TeamNotificationsEntity"),
        if (seen and 2 != 0 && enabledSettings != null) enabledSettings
        else throw MissingFieldException("enabledSettings", "TeamNotificationsEntity"),
    )

    companion object {
        /** The serializers of the list properties, by constructor position (null for the others). */
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(TeamStatKey.serializer()))
    }
}
