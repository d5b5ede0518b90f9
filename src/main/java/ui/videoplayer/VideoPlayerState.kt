/*
 * Immutable snapshot of the video player screen: loading flag, optional error, video details,
 * playlist and pre-start dates. Defaults describe a screen still loading, with nothing fetched
 * yet.
 */
package ui.videoplayer

import app.model.Video
import kotlinx.datetime.LocalDateTime
import paging.ScreenState
import data.result.StatsError

data class VideoPlayerState(
    val isLoading: Boolean = true,
    val error: StatsError? = null,
    val videoAd: String? = null,
    val label: String? = null,
    val title: String? = null,
    val video: Video? = null,
    val date: String? = null,
    val playlist: List<Any> = emptyList(),
    val preUpcomingDate: LocalDateTime? = null,
    val preStartedDate: LocalDateTime? = null
): ScreenState
