/*
 * Filter option with a string id and a display name.
 */
package app.model

data class SubTypeFilter(val id: String, val name: String)
