/*
 * Builds a NewsEntity by passing the featured and items lists to the same content summary mapper's
 * mapList; both lists are null when the response is null.
 */
package app.mapper

import app.dto.NewsResponse
import app.model.NewsEntity

class ContentSummaryMapper2(private val contentMapper: ContentSummaryMapper) : Mapper<NewsResponse?, NewsEntity>() {
    override fun mapFrom(from: NewsResponse?): NewsEntity {
        return NewsEntity(
            featured = contentMapper.mapList(from?.featured),
            items = contentMapper.mapList(from?.items)
        )
    }
}
