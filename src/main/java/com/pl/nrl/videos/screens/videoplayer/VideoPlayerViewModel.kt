package com.pl.nrl.videos.screens.videoplayer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventReporter
import app.model.Video
import app.network.DispatcherProvider
import app.videoplayer.fullscreen.EventFromPlayer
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
import playback.analytics.AnalyticsTracker
import ui.videoplayer.VideoPlayerState
import videos.VideoStore

/** The video player screen: loads the video of "video_id" (with its playlist) at each loading request. */
@OptIn(ExperimentalCoroutinesApi::class)
class VideoPlayerViewModel @Inject constructor(
    val storeHolder: VideoStore,
    val savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    private val eventReporter: EventReporter,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    init {
        loadingState.onEach { reduce { currentState().copy(isLoading = it.isLoading, error = null) } }
            .mapLatest { storeHolder.load(savedStateHandle.get<Long>("video_id") ?: -1L, it.needRefresh) }
            .onEach { result ->
                when (result) {
                    is Success<Video> -> {
                        val video = result.data
                        analyticsTracker.startSession(video, true)
                        reduce {
                            currentState().copy(isLoading = false, video = video, label = video.topic, title = video.title,
                                date = video.publishedRelative, playlist = video.playlist)
                        }
                    }
                    is Failure -> reduce { currentState().copy(isLoading = false, error = result.error) }
                }
            }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    override fun getUiState(): ScreenState = VideoPlayerState()

    fun currentState(): VideoPlayerState = getCurrentState() as VideoPlayerState

    override suspend fun handleAction(action: Action) {
        if (action is EventFromPlayer) analyticsTracker.onPlayerEvent(action.event)
    }
}
