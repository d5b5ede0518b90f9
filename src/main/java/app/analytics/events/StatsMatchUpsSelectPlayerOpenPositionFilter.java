/*
 * Screen event whose shared STATS_POSITION_FILTER instance names the position filter opened from
 * match ups. Equality ignores fields, so any two instances match.
 */
package app.analytics.events;

public final class StatsMatchUpsSelectPlayerOpenPositionFilter extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final StatsMatchUpsSelectPlayerOpenPositionFilter STATS_POSITION_FILTER = new StatsMatchUpsSelectPlayerOpenPositionFilter(null, "match ups:position filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof StatsMatchUpsSelectPlayerOpenPositionFilter;
    }

    @Override
    public int hashCode() {
        return 150404331;
    }

    @Override
    public String toString() {
        return "StatsMatchUpsSelectPlayerOpenPositionFilter";
    }

    public StatsMatchUpsSelectPlayerOpenPositionFilter(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
