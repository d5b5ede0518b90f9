package videos

import app.mapper.ContentMapper2
import app.model.Video
import app.model.Video2
import app.request.safeRequest
import data.result.DataResult
import javax.inject.Inject
import service.DataService

/** The videos of the content feed: one video by id, the pages of a TV listing's videos, the featured videos. */
class VideoStore @Inject constructor(private val api: DataService, private val mapper: ContentMapper2) {
    suspend fun load(id: Long, refresh: Boolean): DataResult<Video> =
        safeRequest { mapper.mapContent(api.getContent(id, refresh)) }

    suspend fun page(listingId: Long, page: Int, count: Int, refresh: Boolean): DataResult<List<Video2>> =
        safeRequest { api.getTvCollection(listingId, page, count, null, refresh).items.orEmpty().filterNotNull().map(mapper::mapContentLite) }

    suspend fun featured(refresh: Boolean): DataResult<List<Video2>> =
        safeRequest { api.getTvFeatured(null, refresh).content.orEmpty().filterNotNull().filter { it.type.equals("video", true) }.map(mapper::mapContentLite) }
}
