/*
 * Stateless navigation event used through its single INSTANCE. Equality depends only on the
 * runtime type, so every ShowLiveLadderTutorial equals every other, and hashCode returns one fixed
 * constant to match.
 */
package app.ladder.screen;

public final class ShowLiveLadderTutorial extends NavigationEvent {
    public static final ShowLiveLadderTutorial INSTANCE = new ShowLiveLadderTutorial();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowLiveLadderTutorial)) {
            return false;
        }
        ShowLiveLadderTutorial showLiveLadderTutorial = (ShowLiveLadderTutorial) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1384073892;
    }

    @Override
    public final String toString() {
        return "ShowLiveLadderTutorial";
    }
}
