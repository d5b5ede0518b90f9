/*
 * Screen event whose shared GAME_DAY_SIGN_UP instance names the Match Snaps sign-up screen.
 */
package app.analytics.events;

public final class GameDaySignUp extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final GameDaySignUp GAME_DAY_SIGN_UP = new GameDaySignUp(null, "Acme Account:Match Snaps:Sign up", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof GameDaySignUp;
    }

    @Override
    public int hashCode() {
        return 1370655859;
    }

    @Override
    public String toString() {
        return "GameDaySignUp";
    }

    public GameDaySignUp(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
