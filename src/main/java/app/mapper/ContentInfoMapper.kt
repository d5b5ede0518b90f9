/*
 * Maps timeline DTOs into TimelineEntity events, filling missing fields with empty or -1 defaults,
 * and sorts whole lists by game time.
 */
package app.mapper

import app.dto.TimelineDto
import app.model.EventType
import app.model.TimelineEntity
import javax.inject.Inject

class ContentInfoMapper @Inject constructor(
    private val dateTimeMapper: DateMapper,
    private val contentMapper: ContentSummaryMapper
) : Mapper<TimelineDto?, TimelineEntity>() {
    override fun map(dto: TimelineDto?): TimelineEntity {
        // The type string is matched to an EventType value ignoring case, with Other as the
        // fallback. Content is summarised only when it is present.
        return TimelineEntity(
            title = dto?.title ?: "",
            statId = dto?.statId ?: -1,
            type = EventType.values().firstOrNull { s -> s.value.equals(dto?.type, ignoreCase = true) } ?: EventType.Other,
            gameSeconds = dto?.gameSeconds ?: -1,
            teamId = dto?.teamId,
            timeStamp = with(dateTimeMapper) { dto?.timeStamp.parseDate() },
            timeStampString = dto?.timeStamp,
            content = dto?.content?.let(contentMapper::toSummary),
            contentId = dto?.contentId ?: -1,
            playerId = dto?.playerId,
            offPlayerId = dto?.offPlayerId,
            homeScore = dto?.homeScore,
            awayScore = dto?.awayScore,
            description = dto?.description
        )
    }

    /**
     * Sorts after the base mapping. The sort is stable and a missing gameSeconds is -1, so -1, 30,
     * 30 keeps both 30s in input order after the -1.
     */
    override fun mapList(list: List<TimelineDto?>?): List<TimelineEntity> {
        return super.mapList(list).sortedWith(compareBy<TimelineEntity> { it.gameSeconds })
    }
}
