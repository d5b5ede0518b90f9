/*
 * Titled group holding an untyped list of items, with no behaviour.
 */
package app.model

data class GroupEntity(val title: String, val items: List<*>)
