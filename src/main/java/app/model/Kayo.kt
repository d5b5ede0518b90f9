package app.model

data class Kayo(
    val accessibleText: String,
    val text: String,
    val url: String,
) : TitledItem() {
    /**
     * Title reads accessibleText and subtitle reads text, the same mapping as External.
     */
    override val title: String
        get() {
            return this.accessibleText
        }

    override val subtitle: String?
        get() {
            return this.text
        }
}
