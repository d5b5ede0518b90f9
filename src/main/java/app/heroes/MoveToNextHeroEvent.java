/*
 * Stateless UI event with one shared instance; all MoveToNextHeroEvent objects are equal, share a
 * fixed hash and print as MoveToNextHero.
 */
package app.heroes;

public final class MoveToNextHeroEvent extends UiEvent {

    public static final MoveToNextHeroEvent instance = new MoveToNextHeroEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof MoveToNextHeroEvent;
    }

    public final int hashCode() {
        return 197566073;
    }

    public final String toString() {
        return "MoveToNextHero";
    }
}
