/*
 * Wraps one markup string as a ValueBase, and the data class compares instances by markup.
 */
package app.model

data class Table(val markup: String) : ValueBase()
