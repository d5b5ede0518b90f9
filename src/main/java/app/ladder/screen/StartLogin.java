/*
 * A stateless ladder action with one shared INSTANCE. equals accepts any StartLogin, and hashCode
 * returns one constant to match.
 */
package app.ladder.screen;

public final class StartLogin extends LadderAction {
    public static final StartLogin INSTANCE = new StartLogin();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof StartLogin);
    }

    @Override
    public final int hashCode() {
        return -1987583819;
    }

    @Override
    public final String toString() {
        return "StartLogin";
    }
}
