/*
 * Value event under MatchUpsEvent that names a stat by competition, season and stat ids. Two
 * events are equal only when all three ids match.
 */
package app.stats.screens;

import pa.HashUtils;
import text.JoinHelper;

public final class OpenStat4 extends MatchUpsEvent {
    public final long competitionId;
    public final long seasonId;
    public final long statId;

    /**
     * The ids are stored as given, with no range or sign check.
     */
    public OpenStat4(long competitionId, long seasonId, long statId) {
        this.competitionId = competitionId;
        this.seasonId = seasonId;
        this.statId = statId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenStat4)) {
            return false;
        }
        OpenStat4 openStat4 = (OpenStat4) obj;
        long competitionId = this.competitionId;
        long otherCompetitionId = openStat4.competitionId;
        if (competitionId == otherCompetitionId && this.seasonId == openStat4.seasonId && this.statId == openStat4.statId) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds the combine with Long.hashCode(competitionId) * 31, so competitionId 2 gives 62.
        // It then folds in seasonId and adds Long.hashCode(statId).
        return Long.hashCode(this.statId) + (HashUtils.combineLong(this.seasonId, Long.hashCode(this.competitionId) * 31, 31));
    }

    @Override
    public String toString() {
        // Prints as OpenStat(...), without the 4; the helper appends statId and the closing
        // parenthesis.
        return JoinHelper.appendToString(new StringBuilder("OpenStat(competitionId=").append(this.competitionId).append(", seasonId=").append(this.seasonId)
                .append(", statId="), this.statId, ")");
    }
}
