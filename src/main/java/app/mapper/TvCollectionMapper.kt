/*
 * Turns a TV listing response into an entity; a null response still yields one, with id -1 and
 * empty strings, and its videos are passed to the content mapper, as null if absent.
 */
package app.mapper

import app.dto.TvListingResponse
import app.model.TvListingEntity

class TvCollectionMapper(private val tvCollectionMapper: ContentEntityMapper) :
    Mapper<TvListingResponse?, TvListingEntity>() {
    override fun map(input: TvListingResponse?): TvListingEntity {
        return TvListingEntity(
            id = input?.id ?: -1L,
            type = input?.type ?: "",
            name = input?.name ?: "",
            summary = input?.summary ?: "",
            heroImageUrl = input?.heroImageUrl ?: "",
            videos = tvCollectionMapper.mapContentEntity(input?.videos)
        )
    }
}
