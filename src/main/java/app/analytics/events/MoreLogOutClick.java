/*
 * Screen event whose shared MORE_LOG_OUT_CLICK instance names the log-out action under the
 * logged-in more menu.
 */
package app.analytics.events;

public final class MoreLogOutClick extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final MoreLogOutClick MORE_LOG_OUT_CLICK = new MoreLogOutClick(null, "more:logged in:log out", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof MoreLogOutClick;
    }

    @Override
    public int hashCode() {
        return 1385258938;
    }

    @Override
    public String toString() {
        return "MoreLogOutClick";
    }

    public MoreLogOutClick(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
