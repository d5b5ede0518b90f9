/*
 * Season filter with id, name, untyped rounds map and teams list.
 */
package app.model

data class SeasonFilter(val id: Long, val name: String, val rounds: Map<*, *>, val teams: List<*>)
