package com.pl.nrl.videos.screens

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.network.DispatcherProvider
import data.result.Failure
import data.result.Success
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import paging.Action
import paging.BaseViewModel
import paging.ScreenState
import videos.VideoStore
import videos.featured.VideosFeaturedEvent
import videos.featured.VideosFeaturedState

/** The featured videos: the heroes of the TV feed at each loading request, and the hero the pager shows. */
@OptIn(ExperimentalCoroutinesApi::class)
class VideosFeaturedViewModel @Inject constructor(
    private val store: VideoStore,
    private val eventReporter: EventReporter,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    init {
        loadingState.onEach { reduce { currentState().copy(isLoading = it.isLoading, error = null) } }
            .mapLatest { store.featured(it.needRefresh) }
            .onEach { result ->
                when (result) {
                    // The selected hero is kept: the state finds it again by timestamp, or shows the first.
                    is Success -> reduce { currentState().copy(isLoading = false, heroList = result.data) }
                    is Failure -> reduce { currentState().copy(isLoading = false, error = result.error) }
                }
            }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    override fun getUiState(): ScreenState = VideosFeaturedState(true, null, emptyList(), null, emptyList())

    fun currentState(): VideosFeaturedState = getCurrentState() as VideosFeaturedState

    override suspend fun handleAction(action: Action) {
        if (action is VideosFeaturedEvent.PageChanged) reduce { currentState().copy(selectedHero = action.video) }
    }
}
