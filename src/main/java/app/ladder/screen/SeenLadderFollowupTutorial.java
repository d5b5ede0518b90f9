/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any
 * SeenLadderFollowupTutorial, and hashCode returns one fixed constant so equal objects hash alike.
 */
package app.ladder.screen;

public final class SeenLadderFollowupTutorial extends LadderAction {
    public static final SeenLadderFollowupTutorial INSTANCE = new SeenLadderFollowupTutorial();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SeenLadderFollowupTutorial);
    }

    @Override
    public final int hashCode() {
        return -780868939;
    }

    @Override
    public final String toString() {
        return "SeenLadderFollowupTutorial";
    }
}
