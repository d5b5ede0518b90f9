/*
 * Screen event whose shared instance names the successful Match Snaps sign-up screen. Equality
 * ignores fields, so any two instances match.
 */
package app.analytics.events;

public final class GameDayRegisterSuccess extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final GameDayRegisterSuccess GAME_DAY_REGISTER_SUCCESS = new GameDayRegisterSuccess(null, "ACME Account:Match Snaps:Sign Up:Successful", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof GameDayRegisterSuccess;
    }

    @Override
    public int hashCode() {
        return -912250819;
    }

    @Override
    public String toString() {
        return "GameDayRegistered";
    }

    public GameDayRegisterSuccess(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
