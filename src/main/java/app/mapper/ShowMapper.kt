package app.mapper

import app.dto.ContentResponse
import app.model.DetailedEntity
import di.ComposableLambdas

class ShowMapper(
    val tvCollectionMapper: ContentEntityMapper,
    val urlMapper: UrlMapper,
) : ComposableLambdas<ContentResponse?, DetailedEntity>() {

    override fun map(dto: ContentResponse?) = toShow(dto)

    fun toShow(dto: ContentResponse?): DetailedEntity {
        // Throws when the dto or its id is null; every other field falls back to a default.
        dto ?: throw IllegalArgumentException("ShowDto missing id")
        val id = dto.id ?: throw IllegalArgumentException("ShowDto missing id")
        return DetailedEntity(
            id = id,
            type = dto.type ?: "",
            imageUrl = urlMapper.resolveUrl(dto.imageUrl),
            heroImageUrl = urlMapper.resolveUrl(dto.heroImageUrl),
            name = dto.name ?: "",
            shortName = dto.summary ?: "",
            seasons = dto.seasons ?: emptyList(),
            currentSeasonId = dto.latestSeason ?: -1,
            episodes = tvCollectionMapper.mapContentEntity(dto.episodes),
        )
    }
}
