package app.model

import kotlinx.datetime.LocalDateTime

/**
 * One page of a video collection: the paging numbers, the start date and the videos on the page.
 */
data class ImageRef(
    val hasMore: Boolean,
    val page: Int,
    val pageSize: Int,
    val totalCount: Int,
    val start: LocalDateTime,
    val startString: String?,
    val imageRefs: List<Video2>,
)
