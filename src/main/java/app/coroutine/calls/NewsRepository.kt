/*
 * Bundles the data service and news mapper shared by the news loaders.
 */
package app.coroutine.calls

import service.DataService
import app.mapper.ContentSummaryMapper
import app.mapper.ContentSummaryMapper2 as NewsMapper

class NewsRepository(
    val api: DataService,
    val newsMapper: NewsMapper,
    contentMapper: ContentSummaryMapper
)
