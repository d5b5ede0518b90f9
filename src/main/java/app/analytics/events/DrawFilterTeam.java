/*
 * Screen event whose shared DRAW_FILTER_TEAM instance names the draw team filter screen.
 */
package app.analytics.events;

public final class DrawFilterTeam extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final DrawFilterTeam DRAW_FILTER_TEAM = new DrawFilterTeam(null, "draw:team filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DrawFilterTeam;
    }

    @Override
    public int hashCode() {
        return 1093313576;
    }

    @Override
    public String toString() {
        return "DrawFilterTeam";
    }

    public DrawFilterTeam(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
