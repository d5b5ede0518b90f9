/*
 * Player-list event that carries a URL to be opened.
 */
package app.stats.screens

data class GoToUrl(val url: String) : PlayerListEvent()
