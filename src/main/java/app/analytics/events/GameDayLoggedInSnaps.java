/*
 * Screen event whose shared instance names the successful Match Snaps login screen. Any two
 * instances compare equal.
 */
package app.analytics.events;

public final class GameDayLoggedInSnaps extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final GameDayLoggedInSnaps GAME_DAY_LOGGED_IN_SNAPS = new GameDayLoggedInSnaps(null, "ACME Account:Match Snaps:Login:Successful", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof GameDayLoggedInSnaps;
    }

    @Override
    public int hashCode() {
        return 354607810;
    }

    @Override
    public String toString() {
        return "GameDayLoggedIn";
    }

    public GameDayLoggedInSnaps(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
