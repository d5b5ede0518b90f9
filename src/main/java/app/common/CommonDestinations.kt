package app.common

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import navigation.Destination

/** The common graph, outside the bottom navigation. */
object CommonGraphDestination : Destination() {
    override fun path() = "common_root"
}

/** Its one screen. */
object CommonMainDestination : Destination() {
    override fun path() = "common_main"
}

/** Nothing names what the common screen shows: it is empty. */
object CommonContent {
    val Main: @Composable (NavBackStackEntry) -> Unit = {}
}
