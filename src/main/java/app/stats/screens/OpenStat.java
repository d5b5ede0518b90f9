/*
 * Event naming one statistic by competition, season and stat id, with value equality over all
 * three longs.
 */
package app.stats.screens;

public final class OpenStat extends StatsEvent {
    public final long competitionId;
    public final long seasonId;
    public final long statId;

    public OpenStat(long competitionId, long seasonId, long statId) {
        this.competitionId = competitionId;
        this.seasonId = seasonId;
        this.statId = statId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenStat)) {
            return false;
        }
        OpenStat openStat = (OpenStat) obj;
        // All three ids must match, so swapping seasonId and statId gives unequal events.
        return this.competitionId == openStat.competitionId && this.seasonId == openStat.seasonId && this.statId == openStat.statId;
    }

    @Override
    public final int hashCode() {
        // The hash folds the ids in order: pa.HashUtils.combineLong receives seasonId,
        // competitionId's hash times 31, and 31, then statId's hash is added last.
        return Long.hashCode(this.statId) + pa.HashUtils.combineLong(this.seasonId, Long.hashCode(this.competitionId) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OpenStat(competitionId=");
        builder.append(this.competitionId);
        builder.append(", seasonId=");
        builder.append(this.seasonId);
        builder.append(", statId=");
        return text.JoinHelper.appendAndClose(builder, this.statId, ")");
    }
}
