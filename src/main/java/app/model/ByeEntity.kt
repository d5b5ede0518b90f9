/*
 * Describes a team on a bye in a round. It exposes its id, names and logo map both as plain
 * properties and through the CacheableRequest overrides. roundId and roundTitle may be null.
 */
package app.model

data class ByeEntity(
    @get:JvmName("id") val id: Long,
    @get:JvmName("name") val name: String,
    @get:JvmName("nickName") val nickName: String,
    @get:JvmName("logos") val logos: Map<String, String>,
    val hasPlayers: Boolean,
    val notificationsEnabled: Boolean,
    val roundId: Long?,
    val roundTitle: String?,
) : CacheableRequest(name, logos, hasPlayers) {
    /**
     * The JvmName annotations give the property getters the JVM names id, name, nickName and
     * logos. That leaves getId and the others free for these explicit overrides without a
     * signature clash.
     */
    override fun getId(): Long = id
    override fun getName(): String = name
    override fun getNickName(): String = nickName
    override fun getLogos(): Map<*, *> = logos
    override fun getMaxAgeMillis(): Long {
        return id
    }

    override fun getParams(): Map<String, String> {
        return logos
    }

    override fun getPath(): String {
        return name
    }

    override fun getShortName(): String {
        return nickName
    }


    /**
     * Replaces only the generated toString, under the label Bye. The generated equals, hashCode
     * and copy still use all eight properties.
     */
    override fun toString(): String {
        return "Bye(id=" + id + ", name=" + name + ", nickName=" + nickName + ", logos=" + logos +
            ", hasPlayers=" + hasPlayers + ", notificationsEnabled=" + notificationsEnabled +
            ", roundId=" + roundId + ", roundTitle=" + roundTitle + ")"
    }
}
