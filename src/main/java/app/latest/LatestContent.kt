package app.latest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import app.events.CollectEvents
import app.heroes.EffectHandler2
import androidx.compose.foundation.pager.rememberPagerState
import app.heroes.ComposableScreenLambda
import app.heroes.LatestFeaturedState
import app.heroes.LatestForYouState
import app.heroes.OpenContent
import app.heroes.OpenContent2
import app.heroes.SwipeRefreshLambda2
import app.heroes.ToolbarActionLambda
import app.model.ScheduledItem
import app.nav.LocalDeepLinkNavigator
import app.nav.LocalNavRouter
import app.nav.LocalUrlLauncher
import com.pl.nrl.latest.screens.LatestFeaturedViewModel
import com.pl.nrl.latest.screens.LatestForYouViewModel
import paging.Action
import com.symetia.nrl.R

/**
 * The latest tab's screens: the main one shows the featured page (the selected hero, the start page's sections through
 * ToolbarActionLambda, the latest news) over the For You news (the given SwipeRefreshLambda2's list); a tap on the hero or a news item opens its article or
 * video (its view model's GoTo* effect, through EffectHandler2). The others show their titles.
 */
object LatestContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val featuredModel: LatestFeaturedViewModel = hiltViewModel()
        val featured by featuredModel.getStateFlow().collectAsState()
        val model: LatestForYouViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        // The pages' effects (a tapped hero's or news item's GoTo* event) open their screens.
        val effects = EffectHandler2(LocalDeepLinkNavigator.current, LocalUrlLauncher.current, LocalNavRouter.current, 0)
        CollectEvents(featuredModel.actionFlow) { effects(null, it) }
        CollectEvents(model.actionFlow) { effects(null, it) }
        Column {
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                (featured as LatestFeaturedState).let { page ->
                    ComposableScreenLambda(page, f0.i0_2(rememberPagerState { page.heroList.size }), { featuredModel.dispatch(it as Action) }, 0, 0)(currentComposer, 0)
                    for (section in 0..4) key(section) { ToolbarActionLambda(page, { featuredModel.dispatch(it as Action) }, section)(true, currentComposer, 0) }
                    page.news.forEach { Text(it.summary, Modifier.clickable { featuredModel.dispatch(OpenContent2(it)) }) }
                }
            }
            // The For You news through the given list (SwipeRefreshLambda2's refresh-area case): the view model
            // doesn't hold the user's favourite teams, so its page case (the prompt while they are unknown) isn't used.
            Box(Modifier.weight(1f)) { SwipeRefreshLambda2(state as LatestForYouState, { model.dispatch(OpenContent(it as ScheduledItem)) }, 1)(this, currentComposer, 0) }
        }
    }
    val Detail: @Composable (NavBackStackEntry) -> Unit = { Text(it.arguments?.getString("latest_topic_title").orEmpty()) }
    val Secondary: @Composable (NavBackStackEntry) -> Unit = { Text(stringResource(R.string.bottom_nav_latest)) }
}
