package app.videos

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.model.Video2
import app.topiclist.TopicListState
import com.pl.nrl.videos.screens.VideosFeaturedViewModel
import com.pl.nrl.videos.screens.VideosTopicListViewModel
import videos.featured.VideosFeaturedState

/** The videos tab's screens: the featured heroes, and a topic list's videos. */
object VideosContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val model: VideosFeaturedViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        LazyColumn { items((state as VideosFeaturedState).heroList) { Text(it.headline) } }
    }
    val TopicList: @Composable (NavBackStackEntry) -> Unit = {
        val model: VideosTopicListViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        LazyColumn { items((state as TopicListState).items) { Text((it as Video2).name) } }
    }
}
