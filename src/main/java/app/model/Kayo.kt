/*
 * Link item like External but with no type; its title is accessibleText and its subtitle is text.
 */
package app.model

data class Kayo(
    val accessibleText: String,
    val text: String,
    val url: String,
) : TitledItem() {
    override fun getTitle(): String
        {
            return this.accessibleText
        }

    override fun getSubtitle(): String?
        {
            return this.text
        }
}
