/*
 * Screen event whose shared STATS_TEAM_FILTER instance names the team filter opened from match
 * ups. Any two instances compare equal.
 */
package app.analytics.events;

public final class StatsMatchUpsSelectPlayerOpenTeamFilter extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final StatsMatchUpsSelectPlayerOpenTeamFilter STATS_TEAM_FILTER = new StatsMatchUpsSelectPlayerOpenTeamFilter(null, "match ups:team filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof StatsMatchUpsSelectPlayerOpenTeamFilter;
    }

    @Override
    public int hashCode() {
        return -1416891361;
    }

    @Override
    public String toString() {
        return "StatsMatchUpsSelectPlayerOpenTeamFilter";
    }

    public StatsMatchUpsSelectPlayerOpenTeamFilter(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
