/*
 * Carries four nullable strings, each defaulting to null, so any of them may be missing when
 * decoded.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
public data class RecentFormDto(
    public val result: String? = null,
    public val summary: String? = null,
    public val score: String? = null,
    public val url: String? = null,
) {
    public companion object
}
