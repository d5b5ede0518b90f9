/*
 * Represents one match entry both as a FeedEntry and as an ArticleSummary. It holds identity,
 * round and competition, state and phase, start and update times with optional preformatted
 * strings, both teams' scores, venue, broadcast channels, call-to-action items, a story action and
 * an image. Three getter overrides expose the phase and the two scores to the FeedEntry side.
 * equals, hashCode and toString are written out over all twenty-three properties in declaration
 * order.
 */
package app.model

import kotlinx.datetime.LocalDateTime

public class Summary2(
    val id: Long,
    val roundTitle: String,
    val matchState: MatchStatus,
    val matchMode: MatchPhase,
    val url: String,
    val startTime: LocalDateTime,
    val startTimeString: String?,
    val homeTeam: Score?,
    val awayTeam: Score?,
    val venue: String,
    val venueCity: String,
    val updated: LocalDateTime,
    val updatedString: String?,
    val gameSeconds: Long,
    val broadcastChannels: List<*>,
    val name: String,
    val gameNumber: Int,
    val competitionId: Long,
    val competitionName: String,
    val primaryCta: TitledItem?,
    val secondaryCta: TitledItem?,
    val storyAction: StoryAction?,
    val imageUrl: String
) : FeedEntry(), ArticleSummary {
    /**
     * Returns the non-null matchMode as the nullable MatchPhase the override requires, so getInfo
     * never yields null from this type.
     */
    override fun getInfo(): MatchPhase? {
        return this.matchMode
    }

    /**
     * Primary maps to the away score and secondary to the home score. Either returns null when
     * that side's Score is absent, and Score is handed back here as a CacheableRequest.
     */
    override fun getPrimary(): CacheableRequest? {
        return this.awayTeam
    }

    override fun getSecondary(): CacheableRequest? {
        return this.homeTeam
    }


    /**
     * Checks run in declaration order starting with id, so two summaries for different matches
     * fail on the first comparison. Nullable scores, strings and call-to-action fields count as
     * equal only when both are null or both are equal.
     */
    override fun equals(other0: Any?): Boolean {
        when {
            this === other0 -> return true
        }
        when {
            other0 !is Summary2 -> return false
        }
        val other1: Summary2 = other0 as Summary2
        when {
            this.id != other1.id -> return false
        }
        when {
            this.roundTitle != other1.roundTitle -> return false
        }
        when {
            this.matchState != other1.matchState -> return false
        }
        when {
            this.matchMode != other1.matchMode -> return false
        }
        when {
            this.url != other1.url -> return false
        }
        when {
            // startTime and updated compare as kotlinx.datetime LocalDateTime values, while
            // startTimeString and updatedString are checked separately. Two summaries with the
            // same times but different preformatted text are therefore not equal.
            this.startTime != other1.startTime -> return false
        }
        when {
            this.startTimeString != other1.startTimeString -> return false
        }
        when {
            this.homeTeam != other1.homeTeam -> return false
        }
        when {
            this.awayTeam != other1.awayTeam -> return false
        }
        when {
            this.venue != other1.venue -> return false
        }
        when {
            this.venueCity != other1.venueCity -> return false
        }
        when {
            this.updated != other1.updated -> return false
        }
        when {
            this.updatedString != other1.updatedString -> return false
        }
        when {
            this.gameSeconds != other1.gameSeconds -> return false
        }
        when {
            this.broadcastChannels != other1.broadcastChannels -> return false
        }
        when {
            this.name != other1.name -> return false
        }
        when {
            this.gameNumber != other1.gameNumber -> return false
        }
        when {
            this.competitionId != other1.competitionId -> return false
        }
        when {
            this.competitionName != other1.competitionName -> return false
        }
        when {
            this.primaryCta != other1.primaryCta -> return false
        }
        when {
            this.secondaryCta != other1.secondaryCta -> return false
        }
        when {
            this.storyAction != other1.storyAction -> return false
        }
        when {
            this.imageUrl != other1.imageUrl -> return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds all twenty-three fields as h * 31 + next. The nullable ones (startTimeString,
        // homeTeam, awayTeam, updatedString, primaryCta, secondaryCta, storyAction) contribute 0
        // when null, and the Long fields use Long.hashCode.
        return this.id.hashCode().times(31).plus(this.roundTitle.hashCode()).times(31).plus(this.matchState.hashCode()).times(31).plus(this.matchMode.hashCode()).times(31).plus(this.url.hashCode()).times(31).plus(this.startTime.hashCode()).times(31).plus(this.startTimeString.hashCode()).times(31).plus(this.homeTeam.hashCode()).times(31).plus(this.awayTeam.hashCode()).times(31).plus(this.venue.hashCode()).times(31).plus(this.venueCity.hashCode()).times(31).plus(this.updated.hashCode()).times(31).plus(this.updatedString.hashCode()).times(31).plus(this.gameSeconds.hashCode()).times(31).plus(this.broadcastChannels.hashCode()).times(31).plus(this.name.hashCode()).times(31).plus(this.gameNumber.hashCode()).times(31).plus(this.competitionId.hashCode()).times(31).plus(this.competitionName.hashCode()).times(31).plus(this.primaryCta.hashCode()).times(31).plus(this.secondaryCta.hashCode()).times(31).plus(this.storyAction.hashCode()).times(31).plus(this.imageUrl.hashCode())
    }

    override fun toString(): String {
        return "Summary(id=" + this.id + ", roundTitle=" + this.roundTitle + ", matchState=" + this.matchState +
                ", matchMode=" + this.matchMode + ", url=" + this.url + ", startTime=" + this.startTime +
                ", startTimeString=" + this.startTimeString + ", homeTeam=" + this.homeTeam +
                ", awayTeam=" + this.awayTeam + ", venue=" + this.venue + ", venueCity=" + this.venueCity +
                ", updated=" + this.updated + ", updatedString=" + this.updatedString +
                ", gameSeconds=" + this.gameSeconds + ", broadcastChannels=" + this.broadcastChannels +
                ", name=" + this.name + ", gameNumber=" + this.gameNumber + ", competitionId=" + this.competitionId +
                ", competitionName=" + this.competitionName + ", primaryCta=" + this.primaryCta +
                ", secondaryCta=" + this.secondaryCta + ", storyAction=" + this.storyAction +
                ", imageUrl=" + this.imageUrl + ")"
    }
}
