/*
 * Quote text with a type tag and primary and secondary citations.
 */
package app.model

data class QuoteEntity2(
    val type: String,
    val text: String,
    val primaryCite: String,
    val secondaryCite: String
)
