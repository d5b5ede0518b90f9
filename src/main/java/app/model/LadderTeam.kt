/*
 * Represents one team's row on a ladder: identity fields like ByeEntity's, then season results,
 * records kept as strings, margin averages and the next fixture. Its name, logos and hasPlayers go
 * to the CacheableRequest constructor, and the getter overrides return these same properties, so
 * both views of the team agree.
 */
package app.model


data class LadderTeam(
    @get:JvmName("id") val id: Long,
    @get:JvmName("name") val name: String,
    @get:JvmName("nickName") val nickName: String,
    @get:JvmName("logos") val logos: Map<String, String>,
    val hasPlayers: Boolean,
    val notificationsEnabled: Boolean,
    val played: Int,
    val wins: Int,
    val lost: Int,
    val byes: Int,
    val drawn: Int,
    val pointsDifference: Int,
    val points: Int,
    val bonusPoints: Int,
    val position: Int,
    val movement: String,
    val isSelected: Boolean,
    val lastFive: String,
    val odds: String,
    val fullName: String,
    val pointsFor: Int,
    val pointsAgainst: Int,
    val homeRecord: String,
    val awayRecord: String,
    val form: String,
    val streak: String,
    val averageWinningMargin: Float,
    val averageLosingMargin: Float,
    val goldenPoint: Int,
    val closeGames: Int,
    val dayRecord: String,
    val nightRecord: String,
    val playersUsed: Int,
    val isPlayingLiveMatch: Boolean,
    val nextFixture: NextFixture,
) : CacheableRequest(name, logos, hasPlayers) {
    /**
     * These overrides can exist beside the properties only because JvmName renames each property
     * getter. Without the renaming, both would compile to getId, getName and so on, and clash.
     */
    override fun getId(): Long = id
    override fun getName(): String = name
    override fun getNickName(): String = nickName
    override fun getLogos(): Map<*, *> = logos
    override fun getMaxAgeMillis(): Long {
        return id
    }

    override fun getParams(): Map<String, String> {
        return logos
    }

    override fun getPath(): String {
        return name
    }

    override fun getShortName(): String {
        return nickName
    }


    /**
     * Prints all 35 constructor properties in declaration order under the label Ladder. Only
     * toString is replaced, so the generated equals, hashCode and copy still cover every property.
     */
    override fun toString(): String {
        return "Ladder(id=" + id + ", name=" + name + ", nickName=" + nickName + ", logos=" + logos +
            ", hasPlayers=" + hasPlayers + ", notificationsEnabled=" + notificationsEnabled +
            ", played=" + played + ", wins=" + wins + ", lost=" + lost + ", byes=" + byes +
            ", drawn=" + drawn + ", pointsDifference=" + pointsDifference + ", points=" + points +
            ", bonusPoints=" + bonusPoints + ", position=" + position + ", movement=" + movement +
            ", isSelected=" + isSelected + ", lastFive=" + lastFive + ", odds=" + odds +
            ", fullName=" + fullName + ", pointsFor=" + pointsFor + ", pointsAgainst=" + pointsAgainst +
            ", homeRecord=" + homeRecord + ", awayRecord=" + awayRecord + ", form=" + form +
            ", streak=" + streak + ", averageWinningMargin=" + averageWinningMargin +
            ", averageLosingMargin=" + averageLosingMargin + ", goldenPoint=" + goldenPoint +
            ", closeGames=" + closeGames + ", dayRecord=" + dayRecord + ", nightRecord=" + nightRecord +
            ", playersUsed=" + playersUsed + ", isPlayingLiveMatch=" + isPlayingLiveMatch +
            ", nextFixture=" + nextFixture + ")"
    }
}
