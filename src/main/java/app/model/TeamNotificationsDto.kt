/*
 * Holds a team id and a list of enabled setting strings, built by TeamNotificationsDtoSerializer.
 * The constructor takes a bitmask of the fields actually decoded and throws unless both are
 * present. The companion supplies the list serializer that both directions reuse.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = TeamNotificationsDtoSerializer::class)
class TeamNotificationsDto(seen: Int, val teamId: Long, enabledSettings: List<*>?) {
    init {
        // Bit 0 marks teamId and bit 1 enabledSettings; both are required
        if (3 != (seen and 3)) {
            // For seen = 1, only teamId was read: 1 and 3 is 1, not 3, so this throws.
            throwMissingFieldException(seen, 3, TeamNotificationsDtoSerializer.descriptor)
        }
    }

    /**
     * Runs after the init block, so a missing field is reported first. With both bits set but a
     * null list, !! throws NullPointerException.
     */
    val enabledSettings: List<String> = enabledSettings!! as List<String>

    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is TeamNotificationsDto -> return false
        }
        val other1: TeamNotificationsDto = other0 as TeamNotificationsDto
        when {
            this.teamId != other1.teamId -> return false
        }
        when {
            this.enabledSettings != other1.enabledSettings -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        return this.teamId.hashCode().times(31).plus(this.enabledSettings.hashCode())
    }

    override fun toString(): String {
        return "TeamNotificationsDto(teamId=" + this.teamId + ", enabledSettings=" + this.enabledSettings + ")"
    }

    companion object {
        /**
         * Slot 0 stays null because teamId goes through LongSerializer directly; slot 1 handles
         * the string list.
         */
        @JvmField
        val childSerializers: Array<KSerializer<*>?> = arrayOf(null, ListSerializer(String.serializer()))
    }
}
