/*
 * A score entry that is also read through CacheableRequest getters; the superclass is given an
 * empty string, an empty map and false.
 */
package app.model

data class Recent(
    @get:JvmName("id") val id: Long,
    @get:JvmName("nickName") val nickName: String,
    val score: Int
) : CacheableRequest("", emptyMap<String, String>(), false) {
    /**
     * JvmName renames the property getters, so these overrides can exist beside them without
     * clashing on the JVM.
     */
    override fun getId(): Long = id
    override fun getName(): String = path
    override fun getNickName(): String = nickName
    override fun getLogos(): Map<*, *> = params
    override fun getMaxAgeMillis(): Long = id
    override fun getShortName(): String = nickName
}
