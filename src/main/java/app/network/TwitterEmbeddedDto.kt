/*
 * Serializable model of a Twitter embed response. Snake-case JSON keys are renamed to camelCase
 * properties. Every field is nullable and defaults to null, so a missing key decodes without
 * error.
 */
package app.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pl.nrl.common_data.TwitterEmbeddedDto")
data class TwitterEmbeddedDto(
    val url: String? = null,
    @SerialName("author_name") val authorName: String? = null,
    @SerialName("author_url") val authorUrl: String? = null,
    val html: String? = null,
    val type: String? = null,
    @SerialName("provider_name") val providerName: String? = null,
    @SerialName("provider_url") val providerUrl: String? = null,
)
