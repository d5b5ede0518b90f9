/*
 * A view event holding one match id, shown and hashed together with the fixed tab
 * MatchTab.TeamLists.
 */
package app.gameday.state;

import app.model.MatchTab;

public final class GoToPeltaVio extends ViewEvent {
    public final long matchId;

    public GoToPeltaVio(long matchId) {
        am.e0_2 compatBridge = MatchTab.compatBridge;
        this.matchId = matchId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoToPeltaVio)) {
            return false;
        }
        GoToPeltaVio goToPeltaVio = (GoToPeltaVio) other;
        // Only matchId decides equality, since the tab is the same constant for every instance.
        if (this.matchId != goToPeltaVio.matchId) {
            return false;
        }
        am.e0_2 compatBridge = MatchTab.compatBridge;
        return true;
    }

    /**
     * Adds the tab's hash to 31 times the id's hash: for matchId 2, Long.hashCode gives 2, so the
     * result is 62 plus MatchTab.TeamLists.hashCode().
     */
    public final int hashCode() {
        return MatchTab.TeamLists.hashCode() + (Long.hashCode(this.matchId) * 31);
    }

    public final String toString() {
        return "GoToPeltaVio(matchId=" + this.matchId + ", tab=" + MatchTab.TeamLists + ")";
    }
}
