/*
 * Screen event whose shared DRAW_FILTER_ROUND instance names the draw round filter screen.
 */
package app.analytics.events;

public final class DrawFilterRound extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final DrawFilterRound DRAW_FILTER_ROUND = new DrawFilterRound(null, "draw:round filter", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DrawFilterRound;
    }

    @Override
    public int hashCode() {
        return -468547293;
    }

    @Override
    public String toString() {
        return "DrawFilterRound";
    }

    public DrawFilterRound(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
