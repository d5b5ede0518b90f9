/*
 * Screen event whose shared WATCH_COMPETITION_FILTER instance names the competition filter on the
 * watch matches screen.
 */
package app.analytics.events;

public final class WatchCompetitionFilter extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final WatchCompetitionFilter WATCH_COMPETITION_FILTER = new WatchCompetitionFilter(null, "watch:matches:competition filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof WatchCompetitionFilter;
    }

    @Override
    public int hashCode() {
        return 89500631;
    }

    @Override
    public String toString() {
        return "WatchCompetitionFilter";
    }

    public WatchCompetitionFilter(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
