/*
 * Stateless singleton tab action that also implements ActionWithTeam and is used through INSTANCE.
 */
package app.stats.screens;

import paging.ActionWithTeam;

public final class BackClick2 extends TabAction implements ActionWithTeam {
    public static final BackClick2 INSTANCE = new BackClick2();

    @Override
    public boolean equals(Object obj) {
        // Any two BackClick2 objects are equal, so a copy made outside INSTANCE still matches.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackClick2)) {
            return false;
        }
        BackClick2 that = (BackClick2) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 772008140;
    }

    @Override
    public String toString() {
        // Prints BackClick, without the trailing 2 of the class name.
        return "BackClick";
    }
}
