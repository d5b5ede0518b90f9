/*
 * A stateless control event used as one shared instance; all OnBackClick objects compare equal and
 * share one fixed hash.
 */
package app.actions;

public final class OnBackClick extends ControlEvent {
    public static final OnBackClick instance = new OnBackClick();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnBackClick;
    }

    public final int hashCode() {
        return -1884990846;
    }

    public final String toString() {
        return "OnBackClick";
    }
}
