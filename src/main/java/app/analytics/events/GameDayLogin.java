/*
 * Screen event whose shared GAME_DAY_LOGIN instance names the Match Snaps login screen.
 */
package app.analytics.events;

public final class GameDayLogin extends TrackedScreen {
    /**
     * Mask 13 is 1+4+8, so path and title become null and only name is kept.
     */
    public static final GameDayLogin GAME_DAY_LOGIN = new GameDayLogin(null, "Acme Account:Match Snaps:Login", null, 13);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof GameDayLogin;
    }

    @Override
    public int hashCode() {
        return -516260658;
    }

    @Override
    public String toString() {
        return "GameDayLogin";
    }

    public GameDayLogin(String path, String name, String title, int mask) {
        super(path, name, title, mask);
    }
}
