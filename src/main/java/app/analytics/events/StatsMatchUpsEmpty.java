/*
 * Screen event whose shared instance describes the empty match ups state under stats, with a full
 * path, name and title.
 */
package app.analytics.events;

public final class StatsMatchUpsEmpty extends TrackedScreen {
    /**
     * Mask 4 sets no bit that TrackedScreen tests, so path, name and title all stay as given.
     */
    public static final StatsMatchUpsEmpty STATS_MATCH_UPS_EMPTY = new StatsMatchUpsEmpty("/stats/match ups", "match ups", "Stats", 4);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof StatsMatchUpsEmpty;
    }

    @Override
    public int hashCode() {
        return 503118794;
    }

    @Override
    public String toString() {
        return "StatsMatchUpsEmpty";
    }

    public StatsMatchUpsEmpty(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
