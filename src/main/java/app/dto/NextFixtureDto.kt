/*
 * Holds one next-fixture record for kotlinx.serialization. Every property defaults to null, so any
 * key may be missing from the input, and a missing key leaves its property null.
 */
package app.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NextFixtureDto(
    @SerialName("isBye") val isBye: Boolean? = null,
    @SerialName("matchId") val matchId: String? = null,
    @SerialName("teamId") val teamId: Long? = null,
    @SerialName("teamName") val teamName: String? = null,
    @SerialName("teamNickName") val teamNickName: String? = null,
    @SerialName("theme") val theme: ThemeDto? = null,
    @SerialName("garreMexUrl") val garreMexUrl: String? = null,
)
