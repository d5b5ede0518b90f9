/*
 * Pairs a Summary2 with its untyped position groups as a ValueBase.
 */
package app.model

data class MatchTeams(val summary: Summary2, val positionGroups: List<*>) : ValueBase()
