/*
 * Holds three survey flags as an immutable value with value equality: equals compares all three,
 * hashCode folds them with multiplier 31, and toString labels the output Survey rather than
 * SurveyState.
 */
package app.model;

import text.JoinHelper;
import wi.BooleanHash;

public final class SurveyState extends ValueBase {
    public final boolean hasVoted;
    public final boolean isLoggedIn;
    public final boolean showSponsorOptIn;

    public SurveyState(boolean hasVoted, boolean isLoggedIn, boolean showSponsorOptIn) {
        this.hasVoted = hasVoted;
        this.isLoggedIn = isLoggedIn;
        this.showSponsorOptIn = showSponsorOptIn;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SurveyState)) {
            return false;
        }
        SurveyState surveyState = (SurveyState) obj;
        return this.hasVoted == surveyState.hasVoted && this.isLoggedIn == surveyState.isLoggedIn && this.showSponsorOptIn == surveyState.showSponsorOptIn;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hasVoted true seeds 1231 * 31 =
     * 38161; isLoggedIn goes through BooleanHash.combineBoolean and showSponsorOptIn is added last
     * with no multiply.
     */
    public final int hashCode() {
        int i = Boolean.hashCode(this.hasVoted) * 31;
        int c = BooleanHash.combineBoolean(this.isLoggedIn, i, 31);
        return Boolean.hashCode(this.showSponsorOptIn) + c;
    }

    public final String toString() {
        return JoinHelper.appendAndClose(new StringBuilder("Survey(hasVoted=").append(this.hasVoted).append(", isLoggedIn=").append(this.isLoggedIn)
                .append(", showSponsorOptIn="), this.showSponsorOptIn, ")");
    }
}
