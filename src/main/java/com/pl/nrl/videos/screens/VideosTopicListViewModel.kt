package com.pl.nrl.videos.screens

import androidx.lifecycle.SavedStateHandle
import app.model.Video2
import app.network.DispatcherProvider
import app.topiclist.OnVideoPressed
import app.topiclist.TopicListState
import data.result.StatsError
import javax.inject.Inject
import paging.Action
import paging.PagedViewModel
import paging.ScreenState
import videos.VideoStore
import videos.featured.OpenVideo

/** The videos of one TV listing ("topic_list_id"), page by page. */
class VideosTopicListViewModel @Inject constructor(
    private val store: VideoStore,
    private val savedStateHandle: SavedStateHandle,
    dispatcherProvider: DispatcherProvider,
) : PagedViewModel(dispatcherProvider) {

    override fun getUiState(): ScreenState = TopicListState()

    fun currentState(): TopicListState = getCurrentState() as TopicListState

    override suspend fun handleAction(action: Action) {
        if (action is OnVideoPressed) launchTask { OpenVideo(action.item.id) }
    }

    override fun reset() {
        reduce { currentState().copy(isLoading = true, error = null, items = emptyList()) }
        loadNextPage()
    }

    override fun onRefresh() = reset()

    override fun handleResult(error: StatsError) =
        reduce { currentState().copy(isLoading = false, isPaginatedDataLoading = false, error = error) }

    override fun getPageSize(): Int = currentState().pageSize

    override fun setItems(items: ArrayList<Any?>) =
        reduce { currentState().copy(isLoading = false, isPaginatedDataLoading = false, error = null, items = items) }

    override fun getItems(): List<Any?> = currentState().items

    // An earlier copy of a video that the fetched page holds again
    override fun isSameItem(item: Any?, items: List<Any?>): Boolean =
        items.any { it !== item && (it as Video2).id == (item as Video2).id }

    override suspend fun fetchPage(page: Int, pageSize: Int) =
        store.page(savedStateHandle.get<String>("topic_list_id")?.toLongOrNull() ?: -1L, page, pageSize, false)
}
