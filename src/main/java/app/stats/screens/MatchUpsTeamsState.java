/*
 * Immutable screen state that pairs a loading flag with an optional StatsError, with value-style
 * equals, hashCode and toString.
 */
package app.stats.screens;

import data.result.StatsError;
import paging.ScreenState;

public final class MatchUpsTeamsState implements ScreenState {
    public final boolean isLoading;
    public final StatsError error;

    /**
     * The error comes first in the argument list, then the flag.
     */
    public MatchUpsTeamsState(StatsError statsError, boolean isLoading) {
        this.isLoading = isLoading;
        this.error = statsError;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchUpsTeamsState)) {
            return false;
        }
        MatchUpsTeamsState matchUpsTeamsState = (MatchUpsTeamsState) obj;
        boolean isLoading = this.isLoading;
        boolean otherIsLoading = matchUpsTeamsState.isLoading;
        if (isLoading != otherIsLoading) {
            return false;
        }
        // The error is compared by reference, so two states are equal only when they hold the same
        // StatsError object or both hold null.
        if (this.error == matchUpsTeamsState.error) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: isLoading true with a null error gives 1231 * 31 = 38161, since
        // Boolean.hashCode(true) is 1231.
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        StatsError statsError = this.error;
        return hashCode + (statsError == null ? 0 : statsError.hashCode());
    }

    @Override
    public String toString() {
        return "MatchUpsTeamsState(isLoading=" + this.isLoading + ", error=" + this.error + ")";
    }
}
