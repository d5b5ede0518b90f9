/*
 * Stateless UI event with one shared instance; any two AdFailedToLoadEvent objects are equal,
 * share a fixed hash and print as AdFailedToLoad.
 */
package app.heroes;

public final class AdFailedToLoadEvent extends UiEvent {

    public static final AdFailedToLoadEvent instance = new AdFailedToLoadEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AdFailedToLoadEvent;
    }

    public final int hashCode() {
        return -1598494975;
    }

    public final String toString() {
        return "AdFailedToLoad";
    }
}
