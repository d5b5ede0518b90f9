package app.topiclist

import data.result.StatsError
import paging.ScreenState

/** A paged topic list: its items so far, whether the first load or a further page is loading, and the last error. */
data class TopicListState(
    val isLoading: Boolean = true,
    val isPaginatedDataLoading: Boolean = false,
    val pageSize: Int = 20,
    val items: List<Any?> = emptyList(),
    val error: StatsError? = null,
) : ScreenState
