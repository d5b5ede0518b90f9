/*
 * Bundles the data service with TV mappers; ShowLoader reads its api and showMapper to fetch and
 * build a show.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.CollectionMapper
import app.mapper.ContentEntityMapper
import app.mapper.FeaturedResponseMapper
import app.mapper.ShowMapper
import app.mapper.TvCollectionMapper

class TvRepository(
    val api: DataService,
    val tvCollectionMapper: ContentEntityMapper,
    tvListingMapper: TvCollectionMapper,
    val tvMatchesMapper: CollectionMapper,
    val showMapper: ShowMapper,
    val tvFeaturedMapper: FeaturedResponseMapper
)
