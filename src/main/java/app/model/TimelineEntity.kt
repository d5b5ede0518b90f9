/*
 * One match timeline event. The stat id, event type, game seconds and timestamp are required. The
 * team, player ids, scores, linked content and description are nullable and may be left null.
 */
package app.model

import kotlinx.datetime.LocalDateTime

data class TimelineEntity(
      val title: String,
      val statId: Long,
      val type: EventType,
      val gameSeconds: Long,
      val teamId: Long?,
      val timeStamp: LocalDateTime,
      val timeStampString: String?,
      val content: ScheduledItem?,
      val contentId: Long?,
      val playerId: Long?,
      val offPlayerId: Long?,
      val homeScore: Int?,
      val awayScore: Int?,
      val description: String?,
)
