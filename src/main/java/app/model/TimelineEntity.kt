package app.model

import datetime.Coach

/**
 * Nullable fields let one type hold every EventType; only title, statId, type, gameSeconds and
 * timeStamp are always set.
 */
data class TimelineEntity(
      val title: String,
      val statId: Long,
      val type: EventType,
      val gameSeconds: Long,
      val teamId: Long?,
      val timeStamp: Coach,
      val timeStampString: String?,
      val content: ItemRenderLambda?,
      val contentId: Long?,
      val playerId: Long?,
      val offPlayerId: Long?,
      val homeScore: Int?,
      val awayScore: Int?,
      val description: String?,
)
