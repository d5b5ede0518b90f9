/*
 * Maps a structure of six optional keys, type, id, name, summary, heroImageUrl and videos, onto
 * nullable properties that default to null and whose serial names equal the property names.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class TvListingResponse(
    @SerialName("type") val type: String? = null,
    @SerialName("id") val id: Long? = null,
    @SerialName("name") val name: String? = null,
    @SerialName("summary") val summary: String? = null,
    @SerialName("heroImageUrl") val heroImageUrl: String? = null,
    @SerialName("videos") val videos: TvCollectionResponse? = null
) {
    public companion object {
    }
}
