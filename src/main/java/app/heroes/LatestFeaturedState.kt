/*
 * Immutable snapshot of the featured screen's loading and error state, content lists, paging flags
 * and ad flag.
 */
package app.heroes

import app.match.card.MatchCardData
import app.model.GroupEntity
import app.model.MarkerBase
import app.model.PromoEntity
import app.model.ScheduledItem
import app.model.Summary2
import data.result.StatsError
import paging.ScreenState

data class LatestFeaturedState(
    val isLoading: Boolean,
    val error: StatsError?,
    val selectedHero: ScheduledItem?,
    val heroList: List<ScheduledItem>,
    val heroMatch: MatchCardData?,
    val currentMatches: List<Summary2>,
    val news: List<ScheduledItem>,
    val videoList: GroupEntity?,
    val featureCarousel: List<PromoEntity>,
    val startSections: List<MarkerBase>,
    val headlines: List<ScheduledItem>,
    val pageSize: Int,
    val isPaginatedDataLoading: Boolean,
    val showAd: Boolean,
) : ScreenState {
    /**
     * Position of the hero whose timestamp matches selectedHero. When nothing matches,
     * indexOfFirst gives -1 and coerceAtLeast turns it into 0, so an empty heroList also yields 0.
     * copy recomputes this value because copy runs the constructor.
     */
    val selectedHeroIndex: Int = heroList.indexOfFirst { it.timestamp == selectedHero?.timestamp }.coerceAtLeast(0)
}
