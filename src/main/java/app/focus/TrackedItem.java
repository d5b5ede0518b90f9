/*
 * Holds a tag, a label and an entry list in final fields. The static instances set is class-wide,
 * and the constructor does not add to it.
 */
package app.focus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TrackedItem {
    public final List entries;
    public static final CopyOnWriteArraySet instances = new CopyOnWriteArraySet<>();
    public final String label;
    public final String tag;

    public TrackedItem(String tag, List entries, String label) {
        this.tag = tag;
        this.label = label;
        this.entries = entries;
    }
}
