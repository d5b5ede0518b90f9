/*
 * Screen event whose shared STATS_COMPETITION_FILTER instance names the competition filter opened
 * from match ups. Equality ignores fields, so any two instances match.
 */
package app.analytics.events;

public final class StatsMatchUpsSelectPlayerOpenCompetitionFilter extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final StatsMatchUpsSelectPlayerOpenCompetitionFilter STATS_COMPETITION_FILTER = new StatsMatchUpsSelectPlayerOpenCompetitionFilter(null, "match ups:competition filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof StatsMatchUpsSelectPlayerOpenCompetitionFilter;
    }

    @Override
    public int hashCode() {
        return -1626968339;
    }

    @Override
    public String toString() {
        return "StatsMatchUpsSelectPlayerOpenCompetitionFilter";
    }

    public StatsMatchUpsSelectPlayerOpenCompetitionFilter(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
