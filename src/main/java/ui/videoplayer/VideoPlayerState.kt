package ui.videoplayer

import app.model.Video
import app.ui3.Coach
import paging.ScreenState
import data.result.StatsError

/**
 * The defaults describe the first screen: loading, no error, no video and an empty playlist.
 */
data class VideoPlayerState(
    override val isLoading: Boolean = true,
    override val error: StatsError? = null,
    val videoAd: String? = null,
    val label: String? = null,
    val title: String? = null,
    val video: Video? = null,
    val date: String? = null,
    val playlist: List<Any> = emptyList(),
    val preUpcomingDate: Coach? = null,
    val preStartedDate: Coach? = null
): ScreenState<StatsError>
