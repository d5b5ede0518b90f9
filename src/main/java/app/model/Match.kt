package app.model

data class Match(val accessibleText: String, val text: String, val matchId: Long, val matchTab: MatchTab): TitledItem() {
    /**
     * Title and subtitle ignore matchId and matchTab; only the two texts show.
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
