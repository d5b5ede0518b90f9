package app.navigation

/** A destination of a screen's navigation graph, by the route string that NavRouter hands to the controller. */
interface NavRoute {
    fun toRoute(): String
}
