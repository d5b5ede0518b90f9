/*
 * Maps one stat leader DTO to a StatLeaderEntity. Its theme becomes logos via
 * ImageMapper2.toImageMap, and the head and body images are resolved through the UrlResolver.
 */
package app.mapper

import app.dto.StatLeaderDto
import app.model.StatLeaderEntity

class ThemedItemMapper(
    private val themeMapper: ImageMapper2,
    private val urlMapper: UrlResolver
) : Mapper<StatLeaderDto?, StatLeaderEntity>() {
    override fun mapFrom(from: StatLeaderDto?): StatLeaderEntity {
        // A null DTO still yields an entity: played defaults to -1L, strings default to empty, and
        // url is copied without being resolved.
        return StatLeaderEntity(
            value = from?.value.orEmpty(),
            played = from?.played ?: -1L,
            teamNickName = from?.teamNickName.orEmpty(),
            logos = themeMapper.toImageMap(from?.theme),
            headImage = urlMapper.resolveUrl(from?.headImage),
            bodyImage = urlMapper.resolveUrl(from?.bodyImage),
            firstName = from?.firstName.orEmpty(),
            lastName = from?.lastName.orEmpty(),
            url = from?.url.orEmpty()
        )
    }
}
