/*
 * Immutable record holding an id, a title, an untyped leaders list and a url.
 */
package app.model

data class StatLeaderGroupEntity(
	val id: Long,
	val title: String,
	val leaders: List<Any>,
	val url: String
)
