package app.dto

/**
 * Both fields default to null, so either key may be absent.
 */
@kotlinx.serialization.Serializable
public data class VideoProvidersDto(
    public val name: String? = null,
    public val url: String? = null,
) {
    public companion object
}
