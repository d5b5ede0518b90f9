package ui

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.model.Video2
import f0.i0_2
import videos.featured.FeaturedRefreshCollector
import videos.featured.VideosFeaturedEvent
import videos.featured.VideosFeaturedState

/**
 * The featured videos' section that VideosFeaturedContent draws: the heroes in a pager, each its video's name. The
 * pager goes to the state's selected hero (FeaturedRefreshCollector), and the page it settles on goes back through
 * [onClick] as the featured view model's PageChanged.
 */
@Composable
fun featuredSection(state: VideosFeaturedState, repository: i0_2, onClick: (Any) -> Unit) {
    LaunchedEffect(state.selectedHeroIndex) { FeaturedRefreshCollector(repository, state).refresh() }
    val page = repository.real.settledPage
    LaunchedEffect(page, state.heroList.size) {
        if (state.heroList.isNotEmpty()) onClick(VideosFeaturedEvent.PageChanged(state.heroList.getOrNull(page) as? Video2, false))
    }
    HorizontalPager(repository.real) { Text((state.heroList.getOrNull(it) as? Video2)?.name.orEmpty()) }
}
