/*
 * Route event that carries a single URL string.
 */
package app.heroes

data class OnOpenUrl(val url: String) : RouteEvent()
