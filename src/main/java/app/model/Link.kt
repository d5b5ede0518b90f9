/*
 * Wraps an untyped list of links as a ValueBase value.
 */
package app.model

data class Link(val links: List<*>) : ValueBase()
