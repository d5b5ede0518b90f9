package app.navigation2

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

/**
 * Navigates to a route, popping up to the start destination of the graph.
 */
class NavigateAction(
  private val navController: NavHostController,
) : (String) -> Unit {

  override fun invoke(route: String) {
    // launchSingleTop avoids stacking a second copy when the route is already on top, and
    // restoreState brings back state kept by PopUpToBlock.
    navController.navigate(route) {
      // Pop up to the start destination, saving the state of the popped screens.
      popUpTo(navController.graph.findStartDestination().id, NavGraphSetup.PopUpToBlock)
      launchSingleTop = true
      restoreState = true
    }
  }

}
