/*
 * Stateless ladder-screen action, also typed as ActionWithTeam, used through its single INSTANCE.
 * Equality depends only on the runtime type, so any BettingClicked equals any other, and hashCode
 * returns one fixed constant to match.
 */
package app.ladder.screen;

import paging.ActionWithTeam;

public final class BettingClicked extends LadderAction implements ActionWithTeam {
    public static final BettingClicked INSTANCE = new BettingClicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BettingClicked)) {
            return false;
        }
        BettingClicked bettingClicked = (BettingClicked) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 380321206;
    }

    @Override
    public final String toString() {
        return "BettingClicked";
    }
}
