package com.pl.nrl.videos.screens

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.model.CompetitionFilter
import app.network.DispatcherProvider
import app.videos.events.VideosRetryEvent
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
import videos.MatchesStore
import videos.state.VideosMatchesState

/** The match videos: at each loading request, the feed's competitions and the videos of the one shown. */
@OptIn(ExperimentalCoroutinesApi::class)
class VideosMatchesViewModel @Inject constructor(
    val repository: MatchesStore,
    private val eventReporter: EventReporter,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    init {
        loadingState.onEach { reduce { currentState().copy(isLoading = it.isLoading, error = null) } }
            .mapLatest { repository.fetch(currentState().selectedCompetition?.id, it.needRefresh) }
            .onEach { result ->
                when (result) {
                    is Success -> reduce {
                        currentState().copy(isLoading = false, competitions = result.data.competitions.map { it as CompetitionFilter },
                            selectedCompetition = result.data.competition, heroList = result.data.videos.imageRefs)
                    }
                    is Failure -> reduce { currentState().copy(isLoading = false, error = result.error) }
                }
            }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    override fun getUiState(): ScreenState = VideosMatchesState()

    fun currentState(): VideosMatchesState = getCurrentState() as VideosMatchesState

    override suspend fun handleAction(action: Action) {
        if (action == VideosRetryEvent) emitLoading(this)
    }
}
