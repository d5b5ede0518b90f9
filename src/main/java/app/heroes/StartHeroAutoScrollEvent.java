/*
 * Stateless UI event with one shared instance; any two StartHeroAutoScrollEvent objects are equal,
 * share a fixed hash and print as StartHeroAutoScroll.
 */
package app.heroes;

public final class StartHeroAutoScrollEvent extends UiEvent {

    public static final StartHeroAutoScrollEvent instance = new StartHeroAutoScrollEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof StartHeroAutoScrollEvent;
    }

    public final int hashCode() {
        return 1721850712;
    }

    public final String toString() {
        return "StartHeroAutoScroll";
    }
}
