package app.model

/**
 * Title comes from accessibleText; videoId is reached through neither title nor subtitle.
 */
data class VideoItem(val accessibleText: String, val text: String, val videoId: Long) : TitledItem() {
    override fun getSubtitle() = text
    override fun getTitle() = accessibleText
}
