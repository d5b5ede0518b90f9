/*
 * Record whose firstName and lastName fields back the NamedRecord name accessors.
 */
package app.model


data class Summary3(
	val id: Long,
	@get:JvmName("firstName") val firstName: String,
	@get:JvmName("lastName") val lastName: String,
	val position: String,
	val imageUrl: String,
	val headImageUrl: String,
	val url: String
): NamedRecord() {
    override fun getFirstName(): String = firstName
    override fun getLastName(): String = lastName

	/**
	 * The text begins with "Summary", not "Summary3", so printed output does not show the 3.
	 */
	override fun toString() =
		"Summary(id=$id, firstName=$firstName, lastName=$lastName, position=$position, imageUrl=$imageUrl, headImageUrl=$headImageUrl, url=$url)"
}
