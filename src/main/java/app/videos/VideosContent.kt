package app.videos

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.events.CollectEvents
import app.heroes.EffectHandler2
import app.model.Video2
import app.nav.LocalDeepLinkNavigator
import app.nav.LocalNavRouter
import app.nav.LocalUrlLauncher
import app.topiclist.OnVideoPressed
import app.topiclist.TopicListState
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import com.pl.nrl.videos.screens.VideosTopicListViewModel
import f0.i0_2
import paging.Action
import videos.featured.VideosFeaturedContent
import videos.featured.VideosFeaturedState

/**
 * The videos tab's screens: the featured heroes (through the given VideosFeaturedContent, in a pager), and a topic
 * list's videos (a tapped one's OpenVideo opens the player, through EffectHandler2's videos mode).
 */
object VideosContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val model: VideosFeaturedViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        val pager = rememberPagerState { (state as VideosFeaturedState).heroList.size }
        VideosFeaturedContent(state as VideosFeaturedState, remember(pager) { i0_2(pager) }) { model.dispatch(it as Action) }()
    }
    val TopicList: @Composable (NavBackStackEntry) -> Unit = {
        val model: VideosTopicListViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        val effects = EffectHandler2(LocalDeepLinkNavigator.current, LocalUrlLauncher.current, LocalNavRouter.current, 1)
        CollectEvents(model.actionFlow) { effects(null, it) }
        LazyColumn { items((state as TopicListState).items) { Text((it as Video2).name, Modifier.clickable { model.dispatch(OnVideoPressed(it)) }) } }
    }
}
