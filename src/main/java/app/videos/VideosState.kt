package app.videos

import paging.ScreenState

/** The videos tab's state. */
data class VideosState(val isLoading: Boolean = false, val isRefreshing: Boolean = false) : ScreenState
