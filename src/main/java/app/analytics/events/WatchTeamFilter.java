/*
 * Screen event whose shared WATCH_TEAM_FILTER instance names the team filter on the watch matches
 * screen.
 */
package app.analytics.events;

public final class WatchTeamFilter extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final WatchTeamFilter WATCH_TEAM_FILTER = new WatchTeamFilter(null, "watch:matches:team filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof WatchTeamFilter;
    }

    @Override
    public int hashCode() {
        return -6485387;
    }

    @Override
    public String toString() {
        return "WatchTeamFilter";
    }

    public WatchTeamFilter(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
