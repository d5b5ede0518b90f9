/*
 * Stateless UI event with one shared instance; all ScreenShownEvent objects are equal, share a
 * fixed hash and print as ScreenShownToUser.
 */
package app.heroes;

public final class ScreenShownEvent extends UiEvent {

    public static final ScreenShownEvent instance = new ScreenShownEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ScreenShownEvent;
    }

    public final int hashCode() {
        return -1698558293;
    }

    public final String toString() {
        return "ScreenShownToUser";
    }
}
