package app.mapper

import app.dto.LeaderboardStatsCategoryDto
import app.model.LeaderboardStatsCategory
import di.ComposableLambdas
import javax.inject.Inject

class StatLeaderGroupMapper2 @Inject constructor(
    private val statLeaderGroupMapper: StatLeaderGroupMapper
): ComposableLambdas()  {
    /**
     * A null dto gives an empty title, and its null groups are still passed to
     * StatLeaderGroupMapper.mapList.
     */
    override fun map(r: Any?): Any? {
        val dto = r as LeaderboardStatsCategoryDto?
        return LeaderboardStatsCategory (
            title = dto?.title.orEmpty(),
            statsGroups = statLeaderGroupMapper.mapList(dto?.groups)
        )
    }
}
