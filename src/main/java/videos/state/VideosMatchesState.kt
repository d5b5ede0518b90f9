package videos.state

import app.model.CompetitionFilter
import app.model.Video2
import data.result.StatsError
import paging.ScreenState

/** The match videos: the competitions of the feed, the one shown and its videos. */
data class VideosMatchesState(
    val isLoading: Boolean = true,
    val error: StatsError? = null,
    val competitions: List<CompetitionFilter> = emptyList(),
    val selectedCompetition: CompetitionFilter? = null,
    val heroList: List<Video2> = emptyList(),
) : ScreenState
