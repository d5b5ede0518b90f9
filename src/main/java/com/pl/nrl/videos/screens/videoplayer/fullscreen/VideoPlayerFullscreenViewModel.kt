package com.pl.nrl.videos.screens.videoplayer.fullscreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.Video
import app.network.DispatcherProvider
import app.videoplayer.fullscreen.EmptyActionLambda
import app.videoplayer.fullscreen.EventFromPlayer
import app.videoplayer.fullscreen.FullscreenEvent
import app.videoplayer.fullscreen.LoadVideoSuspendLambda
import app.videoplayer.fullscreen.ResetScreenStateLambda
import app.videoplayer.fullscreen.ScreenState
import app.videos.player.FullscreenCloseEvent
import data.result.Success
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import paging.Action
import paging.BaseViewModel
import playback.analytics.AnalyticsTracker
import videos.VideoStore

/** The full-screen player: loads the video of "video_id" at each loading request, and closes on back. */
@OptIn(ExperimentalCoroutinesApi::class)
class VideoPlayerFullscreenViewModel @Inject constructor(
    val storeHolder: VideoStore,
    val savedStateHandle: SavedStateHandle,
    private val analyticsTracker: AnalyticsTracker,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel() {

    init {
        val load = LoadVideoSuspendLambda(this)
        loadingState.onEach { reduce { currentState().copy(isLoading = it.isLoading, error = null) } }
            .mapLatest { load(it) }
            .onEach { result ->
                if (result is Success<*>) {
                    val video = result.data as Video
                    analyticsTracker.startSession(video, true)
                    reduce { currentState().copy(isLoading = false, video = video) }
                } else {
                    reduce { ResetScreenStateLambda(currentState()) }
                }
            }
            .flowOn(dispatcherProvider.io)
            .launchIn(viewModelScope)
    }

    override fun getUiState(): paging.ScreenState = ScreenState()

    fun currentState(): ScreenState = getCurrentState() as ScreenState

    fun setAction(event: FullscreenEvent) = dispatch(event)

    fun onEvent(event: FullscreenEvent) = dispatch(event)

    override suspend fun handleAction(action: Action) {
        when (action) {
            is EventFromPlayer -> analyticsTracker.onPlayerEvent(action.event)
            FullscreenCloseEvent -> launchTask(EmptyActionLambda)
        }
    }
}
