/*
 * UI event carrying a match id; equality and hash depend only on matchId, so clicks on the same
 * match compare equal.
 */
package app.heroes;

import text.JoinHelper;

public final class OnGdwClickedEvent extends UiEvent {

    public final long matchId;

    public OnGdwClickedEvent(long matchId) {
        this.matchId = matchId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnGdwClickedEvent)) {
            return false;
        }
        return this.matchId == ((OnGdwClickedEvent) obj).matchId;
    }

    public final int hashCode() {
        // A matchId of 100 hashes to 100, because the upper 32 bits are zero.
        return Long.hashCode(this.matchId);
    }

    public final String toString() {
        // Passes the OnGdwClicked(matchId= prefix, the id and a closing parenthesis to
        // JoinHelper.appendAndClose.
        return JoinHelper.appendAndClose(new StringBuilder("OnGdwClicked(matchId="), this.matchId, ")");
    }
}
