/*
 * Maps a leaderboard filter DTO to its entity with an empty name default. The value is mandatory
 * and throws when missing, and the theme becomes logos through the injected image mapper.
 */
package app.mapper

import app.dto.LeaderboardFilterDto
import app.model.LeaderboardFilterEntity
import javax.inject.Inject

class LeaderboardFilterMapper @Inject constructor(private val themeMapper: ImageMapper2): Mapper<LeaderboardFilterDto?, LeaderboardFilterEntity>() {
    override fun map(dto: LeaderboardFilterDto?): LeaderboardFilterEntity {
        return with(themeMapper) {
            LeaderboardFilterEntity(
                name = dto?.name.orEmpty(),
                value = requireNotNull(dto?.value) { "LeaderboardFilterDto missing value" },
                logos = dto?.theme.toTheme()
            )
        }
    }
}
