/*
 * A stateless navigation event, and so an ActionWithPlayer, with one shared INSTANCE. equals
 * accepts any object of this class, and hashCode returns one fixed constant so equal objects hash
 * alike.
 */
package app.ladder.screen;

public final class ShowLiveLadderTutorialAfterAwayNavigation extends NavigationEvent {
    public static final ShowLiveLadderTutorialAfterAwayNavigation INSTANCE = new ShowLiveLadderTutorialAfterAwayNavigation();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof ShowLiveLadderTutorialAfterAwayNavigation);
    }

    @Override
    public final int hashCode() {
        return -1890593374;
    }

    @Override
    public final String toString() {
        return "ShowLiveLadderTutorialAfterAwayNavigation";
    }
}
