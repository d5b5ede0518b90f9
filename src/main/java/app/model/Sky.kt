/*
 * Titled item whose title is the accessible text and whose subtitle is the display text.
 */
package app.model

data class Sky(val accessibleText: String, val text: String, val url: String) : TitledItem() {
    override fun getSubtitle() = text
    override fun getTitle() = accessibleText
}
