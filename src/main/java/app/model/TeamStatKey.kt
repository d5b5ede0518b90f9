package app.model

import kotlinx.serialization.Serializable

/**
 * A live-scoring event of a team that the user can be notified of; key is the short form sent to
 * Braze as "key_teamId". Stored by its name.
 */
@Serializable
enum class TeamStatKey(val key: String) {
    KICK_OFF("kickOff"),
    TRY("try"),
    HALF_TIME("halfTime"),
    FULL_TIME("fullTime"),
}
