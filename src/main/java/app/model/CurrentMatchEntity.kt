/*
 * Holds one current match's id and name.
 */
package app.model

data class CurrentMatchEntity(
    val id: Long,
    val name: String,
)
