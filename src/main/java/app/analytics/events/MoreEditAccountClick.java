/*
 * Screen event whose shared instance names the update-details action under the logged-in more
 * menu.
 */
package app.analytics.events;

public final class MoreEditAccountClick extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final MoreEditAccountClick MORE_EDIT_ACCOUNT_CLICK = new MoreEditAccountClick(null, "more:logged in:update details", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof MoreEditAccountClick;
    }

    @Override
    public int hashCode() {
        return 964647561;
    }

    @Override
    public String toString() {
        return "MoreEditAccountClick";
    }

    public MoreEditAccountClick(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
