package app.analytics.events;

import app.ui3.ContextDataEvent;
import java.util.Map;
import kh.i_2;
import x7.n_2;

public final class AuthenticateShort extends ContextDataEvent {
    public final boolean isLoggedIn;

    /**
     * Equality and hash depend only on isLoggedIn.
     */
    public AuthenticateShort(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    @Override
    public Map getContextMap() {
        Map map;
        // The flag becomes the string 1 or 0, not a boolean.
        String isLoggedIn = this.isLoggedIn ? "1" : "0";
        // The value is paired with key user.signup in a new i_2 on each call, then passed to
        // n_2.G1.
        map = n_2.G1(new i_2("user.signup", isLoggedIn));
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
