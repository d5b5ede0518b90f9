package app.model


/**
 * firstName and lastName are the names that NamedRecord joins.
 */
data class Simple(@get:JvmName("firstName") val firstName: String, @get:JvmName("lastName") val lastName: String) : NamedRecord() {
    override fun getFirstName(): String = firstName
    override fun getLastName(): String = lastName
}
