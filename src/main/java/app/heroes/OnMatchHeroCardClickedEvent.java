/*
 * Stateless UI event with one shared instance; any two OnMatchHeroCardClickedEvent objects are
 * equal, share a fixed hash and print as OnMatchHeroCardClicked.
 */
package app.heroes;

public final class OnMatchHeroCardClickedEvent extends UiEvent {

    public static final OnMatchHeroCardClickedEvent instance = new OnMatchHeroCardClickedEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnMatchHeroCardClickedEvent;
    }

    public final int hashCode() {
        return -531366601;
    }

    public final String toString() {
        return "OnMatchHeroCardClicked";
    }
}
