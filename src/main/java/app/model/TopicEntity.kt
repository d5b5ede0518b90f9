/*
 * Topic identified by a numeric id and a name; data class equality compares both fields.
 */
package app.model

data class TopicEntity(
    val id: Long,
    val name: String
)
