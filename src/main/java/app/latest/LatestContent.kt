package app.latest

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.compose.foundation.pager.rememberPagerState
import app.heroes.ComposableScreenLambda
import app.heroes.LatestFeaturedState
import app.heroes.LatestForYouState
import app.heroes.ToolbarActionLambda
import app.model.ScheduledItem
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import com.pl.nrl.latest.screens.LatestForYouViewModel
import paging.Action
import com.symetia.nrl.R

/**
 * The latest tab's screens: the main one shows the featured page (the selected hero, the start page's sections through
 * ToolbarActionLambda, the latest news) over the For You news; the others show their titles.
 */
object LatestContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val featuredModel: LatestFeaturedViewModel = hiltViewModel()
        val featured by featuredModel.getStateFlow().collectAsState()
        val model: LatestForYouViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        Column(Modifier.verticalScroll(rememberScrollState())) {
            (featured as LatestFeaturedState).let { page ->
                ComposableScreenLambda(page, f0.i0_2(rememberPagerState { page.heroList.size }), { featuredModel.dispatch(it as Action) }, 0, 0)(currentComposer, 0)
                for (section in 0..4) key(section) { ToolbarActionLambda(page, { featuredModel.dispatch(it as Action) }, section)(true, currentComposer, 0) }
                page.news.forEach { Text(it.summary) }
            }
            (state as LatestForYouState).news.forEach { Text((it as ScheduledItem).summary) }
        }
    }
    val Detail: @Composable (NavBackStackEntry) -> Unit = { Text(it.arguments?.getString("latest_topic_title").orEmpty()) }
    val Secondary: @Composable (NavBackStackEntry) -> Unit = { Text(stringResource(R.string.bottom_nav_latest)) }
}
