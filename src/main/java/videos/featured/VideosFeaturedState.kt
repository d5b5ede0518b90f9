/*
 * Screen state for the featured section, with the selected hero's position computed at
 * construction.
 */
package videos.featured

import app.model.ScheduledItem
import paging.ScreenState
import data.result.StatsError

data class VideosFeaturedState(
    val isLoading: Boolean,
    val error: StatsError?,
    val heroList: List<ScheduledItem>,
    val selectedHero: ScheduledItem?,
    val videoSectionList: List<Any?>
) : ScreenState {
    /**
     * Heroes match by timestamp. A null selection or no match falls back to 0, even for an empty
     * list.
     */
    val selectedHeroIndex: Int = heroList.indexOfFirst { hero -> selectedHero != null && hero.getTimestamp() == selectedHero.getTimestamp() }.let { if (it >= 0) it else 0 }
}
