/*
 * Turns a possibly null TV collection response into an ImageRef page. Both map and the named
 * member reach the extension, which defaults missing paging fields to -1 or false, parses start
 * through the date mapper while keeping the raw string, and keeps only Video2 items.
 */
package app.mapper

import app.dto.TvCollectionResponse
import app.model.ImageRef
import app.model.Video2
import javax.inject.Inject

class ContentEntityMapper @Inject constructor(
    private val dateTimeMapper: DateMapper,
    private val contentEntityMapper: ContentSummaryMapper
): Mapper<TvCollectionResponse?, ImageRef>() {
    override fun map(from: TvCollectionResponse?): ImageRef {
        return from.mapContentEntity()
    }

    /**
     * The page of this collection response (see the extension form).
     */
    @JvmName("mapContentEntityOf")
    fun mapContentEntity(dto: TvCollectionResponse?): ImageRef = dto.mapContentEntity()

    /**
     * Compiles to the same JVM signature as the one-argument member, which is why that member has
     * its own JvmName.
     */
    fun TvCollectionResponse?.mapContentEntity(): ImageRef {
        val `w` = this
        return ImageRef(
            hasMore = `w`?.hasMore ?: false,
            page = `w`?.pageNumber ?: -1,
            pageSize = `w`?.pageSize ?: -1,
            totalCount = `w`?.totalCount ?: -1,
            start = `w`?.start.run {
                with (dateTimeMapper) {
                    this@run.parseDate()
                }
            },
            startString = `w`?.start,
            imageRefs =
                contentEntityMapper
                    .mapList(`w`?.items)
                    .mapNotNull { any -> any as? Video2 }
        )
    }

}
