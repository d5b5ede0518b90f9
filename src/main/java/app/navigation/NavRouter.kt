package app.navigation

import androidx.navigation.NavController as KeyHolder

class NavRouter(private val navController: KeyHolder) {

    /**
     * Forwards the route built by round.toRoute() to the controller.
     */
    fun navigateToRoute(round: NavRoute) {
        navController.navigate(round.toRoute())
    }

    fun navigateUp() {
        navController.navigateUp()
    }
}
