/*
 * Stateless route event with one shared instance; every GoToMoreEvent equals every other, with a
 * fixed hash and the text GoToMore.
 */
package app.heroes;

public final class GoToMoreEvent extends RouteEvent {

    public static final GoToMoreEvent instance = new GoToMoreEvent();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GoToMoreEvent;
    }

    public final int hashCode() {
        return 653785373;
    }

    public final String toString() {
        return "GoToMore";
    }
}
