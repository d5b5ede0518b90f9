package app.model

/**
 * Every instance gets an empty path, empty params and validz false, whatever its score.
 */
data class Recent(
    override val id: Long,
    override val nickName: String,
    val score: Int
) : CacheableRequest(
	path = "",
	params = emptyMap(),
	validz		= false,
)
