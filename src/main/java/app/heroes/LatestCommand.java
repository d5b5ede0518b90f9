/*
 * Team-scoped action with two shared instances. No equals is defined along its hierarchy, so first
 * and second are never equal to each other.
 */
package app.heroes;

import paging.ActionWithTeam;

public final class LatestCommand extends LatestCommandBase implements ActionWithTeam {

    public static final LatestCommand first = new LatestCommand();
    public static final LatestCommand second = new LatestCommand();
}
