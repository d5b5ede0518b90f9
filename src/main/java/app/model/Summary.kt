package app.model

/**
 * Equality covers all thirteen fields, so isOnField or isCaptain changes break equality.
 */
data class Summary(
    val id: Long, val firstName: String, val lastName: String, val position: String, val positionType: PlayerPosition?,
    val imageUrl: String, val url: String, val number: Int, val headImage: String, val bodyImage: String,
    val isOnField: Boolean, val isCaptain: Boolean, val teamId: Long
) : NamedRecord()
