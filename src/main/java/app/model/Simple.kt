package app.model

import person.NamedPerson

/**
 * firstName and lastName are passed unchanged to NamedPerson's constructor.
 */
data class Simple(val firstName: String, val lastName: String) : NamedPerson(firstName, lastName)
