package app.navigation

import androidx.navigation.NavController

class NavRouter(private val navController: NavController) {

    /**
     * Forwards the route built by route.toRoute() to the controller.
     */
    fun navigateToRoute(route: NavRoute) {
        navController.navigate(route.toRoute())
    }

    fun navigateUp() {
        navController.navigateUp()
    }
}
