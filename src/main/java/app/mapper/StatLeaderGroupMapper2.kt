/*
 * Maps a leaderboard stats category to its entity: the title defaults to empty and the group list
 * is handed whole to StatLeaderGroupMapper.mapList.
 */
package app.mapper

import app.dto.LeaderboardStatsCategoryDto
import app.model.LeaderboardStatsCategoryEntity
import javax.inject.Inject

class StatLeaderGroupMapper2 @Inject constructor(
    private val statLeaderGroupMapper: StatLeaderGroupMapper
): Mapper<LeaderboardStatsCategoryDto?, LeaderboardStatsCategoryEntity>()  {
    override fun map(dto: LeaderboardStatsCategoryDto?): LeaderboardStatsCategoryEntity {
        return LeaderboardStatsCategoryEntity (
            title = dto?.title.orEmpty(),
            groups = statLeaderGroupMapper.mapList(dto?.groups)
        )
    }
}
