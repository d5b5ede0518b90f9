/*
 * A stateless command used as one shared instance; all GoBackCommand objects compare equal.
 */
package app.actions;

public final class GoBackCommand extends Command {
    public static final GoBackCommand instance = new GoBackCommand();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoBackCommand;
    }

    public final int hashCode() {
        return 1481172340;
    }

    /**
     * Prints the same text as GoBack, so only the class tells the two apart.
     */
    public final String toString() {
        return "GoBack";
    }
}
