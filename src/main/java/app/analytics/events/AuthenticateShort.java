/*
 * Analytics event that carries a single logged-in flag and reports it as one context map entry.
 * Equality, hash and text all come from that flag alone.
 */
package app.analytics.events;

import app.analytics.AnalyticsEvent;
import java.util.Map;

public final class AuthenticateShort extends AnalyticsEvent {
    public final boolean isLoggedIn;

    public AuthenticateShort(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public Map<String, Object> getContextMap() {
        // The flag is sent as "1" for true and "0" for false, so new AuthenticateShort(true)
        // yields {user.signup=1}.
        String isLoggedIn = this.isLoggedIn ? "1" : "0";
        // A new map with the one key user.signup on each call.
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair("user.signup", isLoggedIn));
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
