package app.videoplayer.fullscreen

import app.model.Video
import data.result.StatsError

/** The full-screen player's state: loading, the load's error, and the video once loaded. */
data class ScreenState(
    val isLoading: Boolean = true,
    val error: StatsError? = null,
    val video: Video? = null,
) : paging.ScreenState
