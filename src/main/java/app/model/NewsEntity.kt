/*
 * Featured and regular news items, held as untyped lists that accept nulls.
 */
package app.model

data class NewsEntity(val featured: List<Any?>, val items: List<Any?>)
