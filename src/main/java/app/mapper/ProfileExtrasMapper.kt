/*
 * Builds a MatchSummaryStoryEntity from a story's player and graphics map.
 */
package app.mapper

import app.dto.MatchSummaryStoryDto
import app.model.MatchSummaryStoryEntity

class ProfileExtrasMapper(private val profileMapper: ProfileMapper) : Mapper<MatchSummaryStoryDto?, MatchSummaryStoryEntity>() {
    override fun mapFrom(from: MatchSummaryStoryDto?): MatchSummaryStoryEntity {
        // Any exception from the profile mapper leaves player null instead of failing the whole
        // story.
        val player = try {
            profileMapper.mapFrom(from?.player)
        } catch (e: Exception) {
            null
        }
        // Entries with a null key or a null value are dropped, and a null map becomes empty.
        val graphics = from?.graphics?.filter { it.key != null && it.value != null }?.map { it.key!! to it.value!! }?.toMap()
            ?: emptyMap()
        return MatchSummaryStoryEntity(player, graphics)
    }
}
