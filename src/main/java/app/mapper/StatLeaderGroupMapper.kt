/*
 * Converts a stat leader group DTO into an entity, mapping its leaders through
 * ThemedItemMapper.mapList.
 */
package app.mapper

import app.dto.StatLeaderGroupDto
import app.model.StatLeaderGroupEntity

class StatLeaderGroupMapper(private val statsLeaderMapper: ThemedItemMapper) : Mapper<StatLeaderGroupDto?, StatLeaderGroupEntity>() {
    override fun mapFrom(from: StatLeaderGroupDto?): StatLeaderGroupEntity {
        // A null group or a missing statId throws IllegalArgumentException, which lets later
        // fields read from without safe calls.
        val statId = from?.statId ?: throw IllegalArgumentException("StatLeaderGroupDto missing statId")
        return StatLeaderGroupEntity(
            id = statId,
            title = from.title.orEmpty(),
            leaders = statsLeaderMapper.mapList(from.leaders),
            url = from.url.orEmpty()
        )
    }
}
