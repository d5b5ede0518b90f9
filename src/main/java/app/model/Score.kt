/*
 * A score row holding a name, logos, a player flag, a notification setting, a score, a position
 * and odds; name, logos and hasPlayers are also passed to CacheableRequest.
 */
package app.model

data class Score(
    @get:JvmName("id") val id: Long,
    @get:JvmName("name") val name: String,
    @get:JvmName("nickName") val nickName: String,
    @get:JvmName("logos") val logos: Map<String, String>,
    val hasPlayers: Boolean,
    val notificationsEnabled: Boolean,
    val score: Int,
    val position: Int,
    val odds: String,
) : CacheableRequest(name, logos, hasPlayers) {
    /**
     * The JvmName-renamed property getters let these overrides exist without JVM signature
     * clashes.
     */
    override fun getId(): Long = id
    override fun getName(): String = name
    override fun getNickName(): String = nickName
    override fun getLogos(): Map<*, *> = logos
    override fun getMaxAgeMillis(): Long = id
    override fun getShortName(): String = nickName
}
