package app.model

/**
 * validz follows hasPlayers alone; score and position do not affect it.
 */
data class Score(
    override val id: Long,
    override val name: String,
    override val nickName: String,
    override val logos: Map<LogoEntity, Int>,
    val hasPlayers: Boolean,
    val notificationsEnabled: Boolean,
    val score: Int,
    val position: Int,
    val odds: String,
) : CacheableRequest(
	path = name,
	params = logos,
	validz		= hasPlayers,
)
