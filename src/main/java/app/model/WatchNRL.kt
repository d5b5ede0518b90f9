package app.model

/**
 * Same shape as Sky: the title is the accessible text and the subtitle is the display text.
 */
data class WatchNRL(val accessibleText: String, val text: String, val url: String) : TitledItem() {
    override fun getSubtitle() = text
    override fun getTitle() = accessibleText
}
