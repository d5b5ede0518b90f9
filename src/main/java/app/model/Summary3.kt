package app.model

import person.NamedPerson

data class Summary3(
	val id: Long,
	val firstName: String,
	val lastName: String,
	val position: String,
	val imageUrl: String,
	val headImageUrl: String,
	val url: String
): NamedPerson(firstName, lastName) {
	/**
	 * Replaces the generated toString so output is labelled Summary rather than Summary3.
	 */
	override fun toString() =
		"Summary(id=$id, firstName=$firstName, lastName=$lastName, position=$position, imageUrl=$imageUrl, headImageUrl=$headImageUrl, url=$url)"
}
