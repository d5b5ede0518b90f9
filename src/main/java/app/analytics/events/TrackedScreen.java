/*
 * Base for screen events holding a path, name and title, any of which a mask bit can replace with
 * null. The extra field is always null.
 */
package app.analytics.events;

public abstract class TrackedScreen {
    public final String path;
    public final String name;
    public final String extra;
    public final String title;

    public TrackedScreen(String path, String name, String title) {
        this(path, name, title, 0);
    }

    // Bits set in mask mark arguments that fall back to null.
    public TrackedScreen(String path, String name, String title, int mask) {
        // Bits 1, 2 and 8 are tested and bit 4 is ignored; for example, mask 13 nulls path and
        // title but keeps name.
        path = (mask & 1) != 0 ? null : path;
        name = (mask & 2) != 0 ? null : name;
        title = (mask & 8) != 0 ? null : title;
        this.path = path;
        this.name = name;
        this.extra = null;
        this.title = title;
    }
}
