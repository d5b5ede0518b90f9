/*
 * Screen event whose shared WATCH_SEASON_FILTER instance names the round filter on the watch
 * matches screen.
 */
package app.analytics.events;

public final class WatchSeasonFilter extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final WatchSeasonFilter WATCH_SEASON_FILTER = new WatchSeasonFilter(null, "watch:matches:round filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof WatchSeasonFilter;
    }

    @Override
    public int hashCode() {
        return 1754048123;
    }

    @Override
    public String toString() {
        return "WatchSeasonFilter";
    }

    public WatchSeasonFilter(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
