package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import app.nav.LocalNavController
import app.navigation2.BottomNavItem
import app.navigation2.NavGraphSetup

/** The main screen's body: its navigation graph on the provided controller, starting on the latest tab. */
@Composable
fun ScaffoldBody(modifier: Modifier) {
    NavHost(LocalNavController.current, BottomNavItem.latestRoot.route, modifier, builder = NavGraphSetup.AnimatedNavHostBlock)
}
