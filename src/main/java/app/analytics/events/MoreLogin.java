/*
 * Screen event whose shared MORE_LOGIN instance names the login screen reached from more.
 */
package app.analytics.events;

public final class MoreLogin extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final MoreLogin MORE_LOGIN = new MoreLogin(null, "ACME Account:more:Login", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof MoreLogin;
    }

    @Override
    public int hashCode() {
        return 1563234789;
    }

    @Override
    public String toString() {
        return "MoreLogin";
    }

    public MoreLogin(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
