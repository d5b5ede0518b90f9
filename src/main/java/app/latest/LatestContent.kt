package app.latest

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.heroes.LatestForYouState
import app.model.ScheduledItem
import com.pl.nrl.latest.screens.LatestForYouViewModel
import com.symetia.nrl.R

/** The latest tab's screens: the main one lists the For You news; the featured view model is out (see README), so the others show their titles. */
object LatestContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {
        val model: LatestForYouViewModel = hiltViewModel()
        val state by model.getStateFlow().collectAsState()
        Column { (state as LatestForYouState).news.forEach { Text((it as ScheduledItem).summary) } }
    }
    val Detail: @Composable (NavBackStackEntry) -> Unit = { Text(it.arguments?.getString("latest_topic_title").orEmpty()) }
    val Secondary: @Composable (NavBackStackEntry) -> Unit = { Text(stringResource(R.string.bottom_nav_latest)) }
}
