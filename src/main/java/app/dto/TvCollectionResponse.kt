package app.dto

import kotlinx.serialization.Serializable

/**
 * items can itself be null or contain null entries.
 */
@Serializable
data class TvCollectionResponse(
  val hasMore: Boolean? = null,
  val pageNumber: Int? = null,
  val pageSize: Int? = null,
  val totalCount: Int? = null,
  val start: String? = null,
  val items: List<ContentResponse?>? = null
)
