package app.dto

/**
 * Both fields default to null, so either key may be absent.
 */
@kotlinx.serialization.Serializable
public data class VideoProvidersDto(
    public val name: String? = null,
    public val url: String? = null,
) {
    /**
     * The constructor that the hand-written serializer calls: the masks mark the keys that were
     * present; every absent key is null, which is also its default.
     */
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    constructor(seen0: Int, name: String?, url: String?) : this(name, url)

    public companion object
}
