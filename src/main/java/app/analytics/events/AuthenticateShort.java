package app.analytics.events;

import app.analytics.AnalyticsEvent;
import java.util.Map;

public final class AuthenticateShort extends AnalyticsEvent {
    public final boolean isLoggedIn;

    /**
     * Equality and hash depend only on isLoggedIn.
     */
    public AuthenticateShort(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public Map<String, Object> getContextMap() {
        Map<String, Object> map;
        // The flag becomes the string 1 or 0, not a boolean.
        String isLoggedIn = this.isLoggedIn ? "1" : "0";
        // The value is paired with key user.signup in a new i_2 on each call, then passed to
        // n_2.G1.
        map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("user.signup", isLoggedIn));
        return map;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthenticateShort)) return false;

        AuthenticateShort that = (AuthenticateShort) o;

        return isLoggedIn == that.isLoggedIn;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isLoggedIn);
    }

    @Override
    public String toString() {
        return "AuthenticateShort(isLoggedIn=" + isLoggedIn + ")";
    }
}
