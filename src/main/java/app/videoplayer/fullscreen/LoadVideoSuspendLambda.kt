/*
 * Loads the fullscreen video through the view model's store holder, using the video id from saved
 * state and the refresh flag from the filter params.
 */
package app.videoplayer.fullscreen

import com.pl.nrl.videos.screens.videoplayer.fullscreen.VideoPlayerFullscreenViewModel
import paging.FilterParams

class LoadVideoSuspendLambda(
    private val viewModel: VideoPlayerFullscreenViewModel
) {
    suspend operator fun invoke(params: FilterParams): Any? {
        val storeHolder = viewModel.storeHolder
        val videoId = viewModel.savedStateHandle.get<Long>("video_id")
        // A missing video_id is passed on as -1 instead of failing here.
        val id = videoId ?: -1L
        return storeHolder.load(id, params.forceRefresh)
    }
}
