package app.model

/**
 * Equality covers all thirteen fields, so isOnField or isCaptain changes break equality.
 */
data class PlayerSummary(
    val id: Long, @get:JvmName("firstName") val firstName: String, @get:JvmName("lastName") val lastName: String, val position: String, val positionType: PlayerPosition?,
    val imageUrl: String, val url: String, val number: Int, val headImage: String, val bodyImage: String,
    val isOnField: Boolean, val isCaptain: Boolean, val teamId: Long
) : NamedRecord() {
    override fun getFirstName(): String = firstName
    override fun getLastName(): String = lastName
}
