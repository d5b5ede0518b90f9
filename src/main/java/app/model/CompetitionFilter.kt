/*
 * Competition filter carrying its id, name, untyped season list and logo map.
 */
package app.model

data class CompetitionFilter(val id: Long, val name: String, val seasons: List<*>, val logos: Map<*, *>)
