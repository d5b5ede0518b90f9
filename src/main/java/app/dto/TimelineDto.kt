/*
 * Serializable timeline entry with ids for stat, team, content and players, a game-seconds count,
 * timestamp text, optional embedded content and home and away scores, all defaulting to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class TimelineDto(
        val title: String? = null,
        val statId: Long? = null,
        val type: String? = null,
        val gameSeconds: Long? = null,
        val teamId: Long? = null,
        val timeStamp: String? = null,
        val content: ContentResponse? = null,
        val contentId: Long? = null,
        val playerId: Long? = null,
        val offPlayerId: Long? = null,
        val homeScore: Int? = null,
        val awayScore: Int? = null,
        val description: String? = null
)
