/*
 * Pairs a video provider's name with its URL.
 */
package app.model

data class VideoProviderEntity(
    val name: String,
    val url: String,
)
