/*
 * Screen event for a ladder login or sign-up result. The isLogin flag picks Login or Sign Up as
 * the middle part passed to f_2.j, and equality and hash follow the flag.
 */
package app.analytics.events;

import wi.f_2;

public final class LadderLoginSuccess extends TrackedScreen {
    public final boolean isLogin;

    /**
     * Mask 13 is 1+4+8, so path and title become null and name holds whatever f_2.j returns.
     */
    public LadderLoginSuccess(boolean isLogin) { super(null, f_2.j("ACME Account:Ladder:", isLogin ? "Login" : "Sign Up", ":Successful"), null, 13);
        this.isLogin = isLogin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LadderLoginSuccess)) return false;

        LadderLoginSuccess that = (LadderLoginSuccess) o;

        return isLogin == that.isLogin;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isLogin);
    }

    @Override
    public String toString() {
        return "LadderLoginSuccess(isLogin=" + isLogin + ")";
    }
}
