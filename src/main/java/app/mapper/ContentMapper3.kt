/*
 * Picks the mapper for a ContentResponse by its type, trimmed and lowercased, and returns the
 * result as a LabeledItem.
 */
package app.mapper

import app.dto.ContentResponse
import app.model.LabeledItem

class ContentMapper3(
    private val articleMapper: ContentMapper,
    private val videoMapper: ContentMapper2,
    private val galleryMapper: ContentResponseMapper,
    private val summaryMapper: ContentSummaryMapper,
) : Mapper<ContentResponse?, LabeledItem>() {

    override operator fun invoke(dto: ContentResponse?): LabeledItem = toContent(dto)

    fun toContent(dto: ContentResponse?): LabeledItem {
        // A null dto or type falls to else and throws; " Video " matches "video".
        return when (dto?.type?.trim()?.lowercase()) {
            "article" -> {
                val item = articleMapper.mapArticle(dto)
                // Articles get each related entry mapped to a summary; a null related list stays
                // null.
                item.copy(related = dto?.related?.map(summaryMapper::toSummary))
            }
            "video" -> videoMapper.mapContent(dto)
            "gallery" -> galleryMapper.mapFrom(dto)
            else -> throw IllegalArgumentException("ContentResponse unknown type")
        }
    }
}
