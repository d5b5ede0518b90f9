/*
 * Stateless UI event with one shared instance; every RefreshEvent equals every other, with a fixed
 * hash and the text Refresh.
 */
package app.heroes;

public final class RefreshEvent extends UiEvent {

    public static final RefreshEvent instance = new RefreshEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof RefreshEvent;
    }

    public final int hashCode() {
        return -1103244229;
    }

    public final String toString() {
        return "Refresh";
    }
}
