/*
 * Eight shared event values that are also ActionWithTeam objects.
 */
package app.gameday.state;

import paging.ActionWithTeam;

public final class EightVariants extends BaseEvent implements ActionWithTeam {
    /**
     * No equals or hashCode is overridden, so these eight objects differ only by reference and
     * must be compared with ==; a fresh instance equals none of them.
     */
    public static final EightVariants variant1 = new EightVariants();
    public static final EightVariants variant2 = new EightVariants();
    public static final EightVariants variant3 = new EightVariants();
    public static final EightVariants variant4 = new EightVariants();
    public static final EightVariants variant5 = new EightVariants();
    public static final EightVariants variant6 = new EightVariants();
    public static final EightVariants variant7 = new EightVariants();
    public static final EightVariants variant8 = new EightVariants();
}
