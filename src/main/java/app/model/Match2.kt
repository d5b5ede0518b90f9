package app.model

/**
 * The name becomes the request path and the logos become its params; validz is false when players
 * is empty.
 */
data class Match2(
	@get:JvmName("id") val id: Long,
	@get:JvmName("name") val name: String,
	@get:JvmName("nickName") val nickName: String,
	@get:JvmName("logos") val logos: Map<String, String>,
	val score: Int,
	val captainId: Long,
	val players: List<PlayerSummary>,
	val coaches: List<Summary3>,
	val scoring: ScoringEntity,
	val discipline: Discipline,
	val inPlayers: List<Simple>,
	val outPlayers: List<Simple>,
	val odds: String,
	val teamPosition: String,
	val recentForm: List<RecentFormEntity>,
) : CacheableRequest(name, logos, players.isNotEmpty()) {
    override fun getId(): Long = id
    override fun getName(): String = name
    override fun getNickName(): String = nickName
    override fun getLogos(): Map<*, *> = logos
    override fun getMaxAgeMillis(): Long = id
    override fun getShortName(): String = nickName
}
