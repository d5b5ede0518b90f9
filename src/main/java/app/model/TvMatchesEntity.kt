/*
 * TV match listing with a type, the selected competition, untyped option lists and a video image
 * reference.
 */
package app.model

data class TvMatchesEntity(val type: String, val competition: CompetitionFilter, val competitions: List<*>, val subTypes: List<*>, val videos: ImageRef)
