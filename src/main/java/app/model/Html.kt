/*
 * Wraps a markup string as one ValueBase variant.
 */
package app.model

data class Html(val markup: String) : ValueBase()
