package app.model

/**
 * This maps to a request like Score does: the name is the path, and validz follows hasPlayers.
 */
data class Summary (
    override val id: Long,
    override val name: String,
    override val nickName: String,
    override val logos: Map<LogoEntity, Int>,
    val hasPlayers: Boolean,
	val notificationsEnabled: Boolean,
) : CacheableRequest(
	path = name,
	params = logos,
	validz		= hasPlayers,
)
