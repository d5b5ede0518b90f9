package app.model

data class External(
    val accessibleText: String,
    val text: String,
    val url: String,
    val type: ExternalType
) : TitledItem() {
    /**
     * Title reads accessibleText, so the visible text only appears as subtitle.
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
