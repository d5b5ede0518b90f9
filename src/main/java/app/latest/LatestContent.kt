package app.latest

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.symetia.nrl.R

/** The latest tab's screens: its view models are out (see README), so each shows its title. */
object LatestContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = { Text(stringResource(R.string.bottom_nav_latest)) }
    val Detail: @Composable (NavBackStackEntry) -> Unit = { Text(it.arguments?.getString("latest_topic_title").orEmpty()) }
    val Secondary: @Composable (NavBackStackEntry) -> Unit = { Text(stringResource(R.string.bottom_nav_latest)) }
}
