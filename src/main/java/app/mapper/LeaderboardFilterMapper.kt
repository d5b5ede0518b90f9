package app.mapper

import app.dto.LeaderboardFilterDto
import app.model.LeaderboardFilterEntity
import di.ComposableLambdas
import javax.inject.Inject

class LeaderboardFilterMapper @Inject constructor(private val themeMapper: ThemeMapper): ComposableLambdas() {
    /**
     * Only value is required. A null dto or null value throws, while name and theme may be absent.
     */
    override fun map(r: Any?): Any? {
        val dto = r as LeaderboardFilterDto?
        return with(themeMapper) {
            LeaderboardFilterEntity(
                title = dto?.name.orEmpty(),
                value = requireNotNull(dto?.value) { "LeaderboardFilterDto missing value" },
                theme = dto?.theme.toTheme()
            )
        }
    }
}
