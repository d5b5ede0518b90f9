package app.model

/**
 * Data-class equality and copy use all eight properties, but only name, logos and hasPlayers are
 * handed to CacheableRequest.
 */
data class ByeEntity(
    val id: Long,
    val name: String,
    val nickName: String,
    val logos: Map<String, String>,
    val hasPlayers: Boolean,
    val notificationsEnabled: Boolean,
    val roundId: Long?,
    val roundTitle: String?,
) : CacheableRequest(name, logos, hasPlayers) {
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
     * This is a hand-written list labelled "Bye", so a new property shows up here only if it is
     * added by hand.
     */
    override fun toString(): String {
        return "Bye(id=" + id + ", name=" + name + ", nickName=" + nickName + ", logos=" + logos +
            ", hasPlayers=" + hasPlayers + ", notificationsEnabled=" + notificationsEnabled +
            ", roundId=" + roundId + ", roundTitle=" + roundTitle + ")"
    }
}
