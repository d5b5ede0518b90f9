/*
 * Link to a match by matchId and matchTab; as a TitledItem, its title is accessibleText and its
 * subtitle is text.
 */
package app.model

data class Match(val accessibleText: String, val text: String, val matchId: Long, val matchTab: MatchTab): TitledItem() {
    override fun getTitle(): String
        {
            return this.accessibleText
        }

    override fun getSubtitle(): String?
        {
            return this.text
        }
}
