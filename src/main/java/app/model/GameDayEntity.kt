/*
 * Immutable record grouping a competition, match, sponsor, texts and untyped items.
 */
package app.model

data class GameDayEntity(
	val competition: Competition,
	val match: Summary2,
	val sponsor: SponsorEntity,
	val name: String,
	val text: String,
	val items: List<Any>
)
