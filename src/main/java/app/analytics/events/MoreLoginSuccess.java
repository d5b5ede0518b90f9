/*
 * Screen event whose shared MORE_LOGIN_SUCCESS instance names the successful login screen reached
 * from more.
 */
package app.analytics.events;

public final class MoreLoginSuccess extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final MoreLoginSuccess MORE_LOGIN_SUCCESS = new MoreLoginSuccess(null, "ACME Account:more:Login:Successful", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof MoreLoginSuccess;
    }

    @Override
    public int hashCode() {
        return -1165440418;
    }

    @Override
    public String toString() {
        return "MoreLoginSuccess";
    }

    public MoreLoginSuccess(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
