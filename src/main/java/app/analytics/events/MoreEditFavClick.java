/*
 * Screen event whose shared MORE_EDIT_FAV_CLICK instance names the edit action under the logged-in
 * more menu.
 */
package app.analytics.events;

public final class MoreEditFavClick extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final MoreEditFavClick MORE_EDIT_FAV_CLICK = new MoreEditFavClick(null, "more:logged in:edit", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof MoreEditFavClick;
    }

    @Override
    public int hashCode() {
        return 263947611;
    }

    @Override
    public String toString() {
        return "MoreEditFavClick";
    }

    public MoreEditFavClick(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
