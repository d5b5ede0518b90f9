/*
 * Link item used as a TitledItem: its title is accessibleText, its subtitle is text, and url and
 * type go unused by both.
 */
package app.model

data class External(
    val accessibleText: String,
    val text: String,
    val url: String,
    val type: ExternalType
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
