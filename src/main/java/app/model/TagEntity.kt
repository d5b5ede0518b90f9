/*
 * Tag with a numeric id and a name.
 */
package app.model

data class TagEntity(val id: Long, val name: String)
