/*
 * Immutable screen state holding a loading flag and an optional StatsError. equals, hashCode and
 * toString are built from both fields. The constructor takes the error first and the flag second.
 */
package app.heroes;

import data.result.StatsError;
import paging.ScreenState;

public final class LatestState implements ScreenState {

    public final boolean isLoading;
    public final StatsError error;

    public LatestState(StatsError error, boolean isLoading) {
        this.isLoading = isLoading;
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LatestState)) {
            return false;
        }
        LatestState latestState = (LatestState) obj;
        if (this.isLoading != latestState.isLoading) {
            return false;
        }
        // The error is compared by reference, so two states match only when they hold the same
        // StatsError instance or both hold null.
        return this.error == latestState.error;
    }

    public final int hashCode() {
        int current = Boolean.hashCode(this.isLoading);
        current *= 31;
        StatsError statsError = this.error;
        // A null error adds 0. A loading state with no error hashes to Boolean.hashCode(true)
        // times 31, which is 1231 times 31, or 38161.
        return (statsError == null ? 0 : statsError.hashCode()) + current;
    }

    public final String toString() {
        return "LatestState(isLoading=" + this.isLoading + ", error=" + this.error + ")";
    }
}
