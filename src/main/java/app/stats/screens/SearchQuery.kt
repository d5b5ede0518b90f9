/*
 * Stats action carrying a search query; equal queries compare equal.
 */
package app.stats.screens

data class Search(val query: String) : StatsAction()
