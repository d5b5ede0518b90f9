/*
 * Navigation action that carries a single URL string; as a data class, two instances are equal
 * when their URLs match.
 */
package app.stats.screens

data class GoToUrl2(val url: String) : NavigationAction()
