/*
 * Route event carrying a match id. Equality and hash depend only on matchId, so two events for the
 * same match behave as one key in sets and maps.
 */
package app.heroes;

import text.JoinHelper;

public final class GoToGdwEvent extends RouteEvent {

    public final long matchId;

    public GoToGdwEvent(long matchId) {
        this.matchId = matchId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToGdwEvent)) {
            return false;
        }
        return this.matchId == ((GoToGdwEvent) obj).matchId;
    }

    public final int hashCode() {
        // A matchId of 4294967296 hashes to 1, because its upper word 1 is xored into its lower
        // word 0.
        return Long.hashCode(this.matchId);
    }

    public final String toString() {
        return JoinHelper.appendAndClose(new StringBuilder("GoToGdw(matchId="), this.matchId, ")");
    }
}
