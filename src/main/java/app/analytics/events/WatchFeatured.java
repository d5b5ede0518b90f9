/*
 * Screen event whose shared WATCH_FEATURED instance describes the featured watch screen by path,
 * name and title.
 */
package app.analytics.events;

public final class WatchFeatured extends TrackedScreen {
    /**
     * Mask 4 sets no bit that TrackedScreen tests, so path, name and title all stay as given.
     */
    public static final WatchFeatured WATCH_FEATURED = new WatchFeatured("/watch/featured", "watch:featured", "Watch", 4);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof WatchFeatured;
    }

    @Override
    public int hashCode() {
        return 1056538222;
    }

    @Override
    public String toString() {
        return "WatchFeatured";
    }

    public WatchFeatured(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
