/*
 * Immutable screen state for the match UI, made as a data class so copy() can change single
 * fields.
 */
package app.peltavio

import app.common.CoroutineUtils
import app.data.model.ColorPair
import app.model.CacheableRequest
import app.model.DetailedMatch
import app.model.MatchTab
import app.model.TitledItem
import app.model.Video
import app.model.VideoItem
import data.result.StatsError
import paging.ScreenState

/**
 * The last three fields have defaults, so an initial state can omit them. teamStatsTab accepts any
 * CoroutineUtils, such as PreMatch or LiveOrFullTime.
 */
internal data class PeltaVioState(
    val isLoading: Boolean,
    val error: StatsError?,
    val isHideScores: Boolean,
    val forceShowScores: Boolean,
    val selectedTab: MatchTab?,
    val latest: List<Latest>,
    val match: DetailedMatch?,
    val news: List<Post>,
    val videoProviders: List<VideoProvider>,
    val primaryCta: TitledItem?,
    val secondaryCta: TitledItem?,
    val hideBetting: Boolean,
    val homeTeamColor: ColorPair?,
    val awayTeamColor: ColorPair?,
    val summaryTab: SummaryTab?,
    val teamStatsTab: CoroutineUtils?,
    val playByPlayTab: PlayByPlayTab?,
    val activeVideo: Video? = null,
    val expandedCta: VideoItem? = null,
    val isVideoMinimized: Boolean = false,
) : ScreenState
