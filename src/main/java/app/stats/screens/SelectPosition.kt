/*
 * Stats action choosing a position as a pair of strings, or none.
 */
package app.stats.screens

data class SelectPosition(val position: Pair<String, String>?): StatsAction()
