/*
 * Holds a quote's text and two citation lines, built on ValueBase with a custom toString.
 */
package app.model

data class QuoteEntity(
    val text: String,
    val primaryCite: String,
    val secondaryCite: String,
) : ValueBase() {
    override fun toString(): String {
        return "Quote(text=" + text + ", primaryCite=" + primaryCite + ", secondaryCite=" + secondaryCite + ")"
    }
}
