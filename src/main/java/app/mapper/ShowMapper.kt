/*
 * Converts a ContentResponse into a Detailed show, requiring an id and defaulting everything else
 * (latestSeason to -1, seasons to empty); episodes go to tvCollectionMapper and both image URLs go
 * to urlMapper.
 */
package app.mapper

import app.dto.ContentResponse
import app.model.Detailed

class ShowMapper(
    val tvCollectionMapper: ContentEntityMapper,
    val urlMapper: UrlResolver,
) : Mapper<ContentResponse?, Detailed>() {

    override fun map(dto: ContentResponse?) = toShow(dto)

    fun toShow(dto: ContentResponse?): Detailed {
        // A null dto and a null id throw the same IllegalArgumentException message, so callers
        // cannot tell the two cases apart.
        dto ?: throw IllegalArgumentException("ShowDto missing id")
        val id = dto.id ?: throw IllegalArgumentException("ShowDto missing id")
        return Detailed(
            id = id,
            type = dto.type ?: "",
            imageUrl = urlMapper.resolveUrl(dto.imageUrl),
            heroImageUrl = urlMapper.resolveUrl(dto.heroImageUrl),
            name = dto.name ?: "",
            summary = dto.summary ?: "",
            seasons = dto.seasons ?: emptyList(),
            latestSeason = dto.latestSeason ?: -1,
            episodes = tvCollectionMapper.mapContentEntity(dto.episodes),
        )
    }
}
