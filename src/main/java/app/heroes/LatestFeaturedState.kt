package app.heroes

import app.match.card.MatchCardData
import app.model.GroupEntity
import app.model.ScheduledItem
import data.result.StatsError
import paging.ScreenState

data class LatestFeaturedState(
    val isLoading: Boolean,
    val error: StatsError?,
    val selectedHero: ScheduledItem?,
    val heroList: List<ScheduledItem>,
    val heroMatch: MatchCardData?,
    val currentMatches: List<Match>,
    val news: List<Match>,
    val videoList: GroupEntity?,
    val featureCarousel: List<Match>,
    val startSections: List<LiveConfigItem>,
    val headlines: List<LiveConfigItem>,
    val pageSize: Int,
    val isPaginatedDataLoading: Boolean,
    val showAd: Boolean,
) : ScreenState {
    /**
     * indexOfFirst gives -1 when no timestamp matches, for example on an empty list, so this falls
     * back to 0. copy() recomputes it.
     */
    val selectedHeroIndex: Int = heroList.indexOfFirst { it.timestamp == selectedHero?.timestamp }.coerceAtLeast(0)
}
