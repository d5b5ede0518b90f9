/*
 * An immutable value holding an author's name, role, image URL and news URL.
 */
package app.model

data class AuthorEntity(val name: String, val role: String, val imageUrl: String, val newsUrl: String)
