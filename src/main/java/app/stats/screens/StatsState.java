/*
 * Screen state holding an optional StatsError and whether match-ups are shown, with value equality
 * over both fields.
 */
package app.stats.screens;

import data.result.StatsError;
import paging.ScreenState;

public final class StatsState implements ScreenState {
    public final StatsError error;
    public final boolean showMatchUps;

    public StatsState(StatsError statsError, boolean showMatchUps) {
        this.error = statsError;
        this.showMatchUps = showMatchUps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatsState)) {
            return false;
        }
        StatsState statsState = (StatsState) obj;
        // Errors compare by identity, which for enum constants matches equality; a null error
        // equals only another null error.
        return this.error == statsState.error && this.showMatchUps == statsState.showMatchUps;
    }

    @Override
    public final int hashCode() {
        StatsError statsError = this.error;
        // A null error hashes as 0, so StatsState(null, true) hashes to Boolean.hashCode(true)
        // alone.
        return Boolean.hashCode(this.showMatchUps) + ((statsError == null ? 0 : statsError.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return text.JoinHelper.appendAndClose(new StringBuilder("StatsState(error=").append(this.error).append(", showMatchUps="), this.showMatchUps, ")");
    }
}
