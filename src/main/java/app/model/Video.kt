package app.model

/**
 * Title comes from accessibleText; videoId is reached through neither title nor subtitle.
 */
data class Video(val accessibleText: String, val text: String, val videoId: Long) : TitledItem() {
    override val subtitle get() = text
    override val title get() = accessibleText
}
