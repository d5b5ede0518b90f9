/*
 * Holds one stat leader's value, games played, team, image URLs and name parts.
 */
package app.model

data class StatLeaderEntity(
    val value: String,
    val played: Long,
    val teamNickName: String,
    val logos: Map<String,Any>,
    val headImage: String,
    val bodyImage: String,
    val url: String,
    val firstName: String,
    val lastName: String,
)
