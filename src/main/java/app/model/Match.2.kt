package app.model

/**
 * The name becomes the request path and the logos become its params; validz is false when players
 * is empty.
 */
data class Match(
	override val id: Long,
	override val name: String,
	override val nickName: String,
	override val logos: Map<LogoEntity, Int>,
	val score: Int,
	val captainId: Long,
	val players: List<PlayerEntity>,
	val coaches: List<CoachEntity>,
	val scoring: ScoringEntity,
	val discipline: Discipline,
	val inPlayers: List<PlayerEntity>,
	val outPlayers: List<PlayerEntity>,
	val odds: String,
	val teamPosition: String,
	val recentForm: List<RecentEntity>,
) : CacheableRequest(
	path = name,
	params = logos,
	validz = players.isNotEmpty(),
)
