/*
 * Screen event for the ladder login or sign-up screen. The isLogin flag picks the name, and
 * equality and hash follow the flag alone.
 */
package app.analytics.events;

public final class LadderLogin extends TrackedScreen {
    public final boolean isLogin;

    /**
     * true gives ACME Account:Ladder:Login and false gives ACME Account:Ladder:Sign up. Mask 13
     * then nulls path and title.
     */
    public LadderLogin(boolean isLogin) { super(null, "ACME Account:Ladder:".concat(isLogin ? "Login" : "Sign up"), null, 13);
        this.isLogin = isLogin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LadderLogin)) return false;

        LadderLogin that = (LadderLogin) o;

        return isLogin == that.isLogin;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isLogin);
    }

    @Override
    public String toString() {
        return "LadderLogin(isLogin=" + isLogin + ")";
    }
}
